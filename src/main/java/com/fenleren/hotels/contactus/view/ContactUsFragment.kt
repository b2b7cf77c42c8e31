/*
 * Shows the contact-us menu and passes user actions to a presenter that Koin provides as a view
 * model. The host activity is saved in onAttach. onViewCreated then sets the title and toolbar,
 * attaches the adapter, binds the presenter to this fragment and its routers, and calls viewReady.
 * The ContactUsView callbacks below either fill the adapter or show an error. The offline flag is
 * kept so that onResume calls viewReady again only when connectivity mode has changed.
 */
package com.fenleren.hotels.contactus.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.mainRouter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.contactus.domain.ContactUsMenu
import com.fenleren.hotels.contactus.presenter.ContactUsPresenter
import com.fenleren.hotels.contactus.presenter.ContactUsView
import com.fenleren.hotels.contactus.view.adapter.ContactUsMenuAdapter
import com.fenleren.hotels.databinding.FragmentContactUsBinding
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.BaseMoreFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Contact us view
 */
class ContactUsFragment : BaseMoreFragment(R.layout.fragment_contact_us), ContactUsView {

    override val fragmentTag = "ContactUsFragment"

    companion object {
        fun newInstance() = ContactUsFragment()
    }

    private val binding by viewBinding(FragmentContactUsBinding::bind)
    /**
     * Set in onAttach, so anything that reads it, including the presenter's parameter lambda, must
     * run after attach.
     */
    private lateinit var activity: BaseActivity

    /**
     * Offline mode as last seen, compared with isOfflineMode() to detect a change.
     */
    private var wasOffline: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity
    }

    private val presenter:
            ContactUsPresenter by viewModel {
        // Evaluated on first access to presenter in onViewCreated, after onAttach has set
        // activity; a host that is not a MainActivity passes null.
        parametersOf(this, this, activity as? MainActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.setTitle(getLabelManager().getLabel(R.string.bmmContactUs))
        activity.window?.decorView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        initViews()
        // A presenter kept from an earlier fragment gets this fragment and its routers.
        presenter.bind(this, (activity as? MainActivity)?.mainRouter, getRouter())
        presenter.viewReady()
        // Taken after viewReady, so the onResume that follows creation calls viewReady again only
        // if the mode changed in between.
        wasOffline = isOfflineMode()
    }

    /**
     * Reports a change once and stores the new mode: with wasOffline false and the app now
     * offline, it returns true and sets wasOffline to true, so the next call returns false.
     */
    private fun onlineStatusHasChanged() = (wasOffline != isOfflineMode()).also {
        if (wasOffline != isOfflineMode()) wasOffline = isOfflineMode()
    }

    override fun onResume() {
        super.onResume()
        if (onlineStatusHasChanged()) {
            presenter.viewReady()
        }
    }

    private fun initViews() {
        binding.toolbar.apply {
            toolbarTitle.text = getLabelManager().getLabel(R.string.bmmContactUs)
            arrowBackImageView.isVisible = true
            arrowBackImageView.setOnClickListenerCustom {
                presenter.onBackButtonClicked()
            }
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.menuRecyclerView.adapter = adapter
        binding.menuRecyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
    }

    override fun onBackPressed() {
        presenter.onBackButtonClicked()
    }

    /**
     * Built with the fragment; the lambdas reach presenter only when an item is tapped, after the
     * view exists.
     */
    private val adapter = ContactUsMenuAdapter(
        listener = { contactOption: ContactUsMenu ->
            presenter.onOptionClicked(contactOption)
        },
        notAvailableOfflineListener = { showNoConnectivityAlert() }
    )

    override fun displayContacUsMenu(contactUsMenuList: List<ContactUsMenu>) {
        adapter.items = contactUsMenuList
        // Reset on every delivery, so a reload from onResume after a mode change updates it.
        adapter.isOffline = isOfflineMode()
    }

    override fun showContactUsNotFound() {
        showServiceAlertError(message = R.string.appGeneralErrMenuContact)
    }

    /**
     * The fragment's own lifecycle is used, not the view's.
     */
    override val lifecycleOwner get() = this

}
