/*
 * Shows email topics in a list and hands each tap to a presenter supplied by a Koin view model.
 * onCreate sets the inflated layout, labels the title and toolbar, gives the presenter this
 * activity's router and then binds it. The presenter answers through displayTopics or
 * showNotFoundError. Callers build the intent extras with getPreparedExtras, whose keys the
 * presenter factory reads back.
 */
package com.fenleren.hotels.sendemail.view

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.databinding.ActivitySendEmailBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.sendemail.domain.SendEmailTopic
import com.fenleren.hotels.sendemail.presenter.SendEmailPresenter
import com.fenleren.hotels.sendemail.presenter.SendEmailView
import com.fenleren.hotels.sendemail.view.adapter.SendEmailListAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SendEmailActivity : BaseActivity(), SendEmailView {

    /**
     * Inflated on first use, which must come after the activity has its layoutInflater; NONE skips
     * locking, so reads are expected on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySendEmailBinding.inflate(layoutInflater)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    // The activity is passed twice, followed by the action and contact method from the extras
    val presenter by viewModel<SendEmailPresenter> {
        // Either string is null when the intent or its extra is missing.
        parametersOf(
            this,
            this,
            intent?.extras?.getString(SEND_EMAIL_ACTION_EXTRA),
            intent?.extras?.getString(CONTACT_METHOD_EXTRA)
        )
    }
    /**
     * Set only in displayTopics; reading it before then throws.
     */
    lateinit var adapter: SendEmailListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = getLabelManager().getLabel(R.string.appCoSendUsAnEmail)
        initView()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getRouter(this))
        // Comes after bindRouter, so the presenter already has a router when it is bound.
        bindWithPresenter(presenter)
    }

    private fun initView() {
        initToolbar(getLabelManager().getLabel(R.string.appCoSendUsAnEmail))
    }

    /**
     * Each call builds a fresh adapter over the given list, and taps reach the presenter through
     * the lambda.
     */
    override fun displayTopics(sendEmailTopics: List<SendEmailTopic>) {
        adapter = SendEmailListAdapter(sendEmailTopics) {
            presenter.onTopicSelected(it)
        }
        binding.sendEmailRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.sendEmailRecyclerView.adapter = adapter
    }

    override fun showNotFoundError() {
        showServiceAlertError(
            message = getLabelManager().getLabel(R.string.appGeneralErrMenuEmail)
        )
    }

    companion object {
        const val SEND_EMAIL_ACTION_EXTRA = "Send_email_action_extra"
        const val CONTACT_METHOD_EXTRA = "Contact_method_extra"

        /**
         * The values are stored with putSerializable, but since they are Strings, the getString
         * reads in the presenter parameters return them.
         */
        fun getPreparedExtras(action: String, contactMethod: String): Bundle {
            return Bundle().apply {
                putSerializable(SEND_EMAIL_ACTION_EXTRA, action)
                putSerializable(CONTACT_METHOD_EXTRA, contactMethod)
            }
        }
    }
}
