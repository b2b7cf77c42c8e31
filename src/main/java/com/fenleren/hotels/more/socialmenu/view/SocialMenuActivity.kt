/*
 * Hosts the social menu screen. It inflates the layout, sets a localized title and toolbar, and
 * fills a list with dividers whose clicks go to the presenter. Koin provides the presenter as a
 * ViewModel and passes this activity for both parameters. In onCreate the view is built first,
 * then the presenter gets this activity's router, then bindWithPresenter runs. The view callbacks
 * either replace the adapter's items or show a localized not-found alert.
 */
package com.fenleren.hotels.more.socialmenu.view

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.databinding.ActivitySocialMenuBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu
import com.fenleren.hotels.more.socialmenu.presenter.SocialMenuPresenter
import com.fenleren.hotels.more.socialmenu.presenter.SocialMenuView
import com.fenleren.hotels.more.socialmenu.view.adapter.SocialMenuListAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SocialMenuActivity : BaseActivity(), SocialMenuView {

    /**
     * Inflated on first access in onCreate, and read only from this activity's callbacks, so no
     * synchronized lazy is used.
     */
    private val binding: ActivitySocialMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySocialMenuBinding.inflate(layoutInflater)
    }
    val presenter: SocialMenuPresenter by viewModel { parametersOf(this, this) }

    /**
     * Assigned in setupSocialMenuRecyclerView during onCreate; calling displaySocialMenus before
     * that throws, because lateinit is not yet set.
     */
    private lateinit var adapterSocialMenu: SocialMenuListAdapter

    override val toolbarBinding: ToolbarBinding get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The adapter is created here, before the presenter is bound, since displaySocialMenus
        // writes into it.
        initView()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getRouter(this))
        bindWithPresenter(presenter)
    }

    private fun initView() {
        title = getLabelManager().getLabel(R.string.appOfSocialMenu)
        initToolbar(title.toString())
        setupSocialMenuRecyclerView()
    }

    private fun setupSocialMenuRecyclerView() {
        // The list starts empty, and entries arrive later through displaySocialMenus.
        adapterSocialMenu =
            SocialMenuListAdapter(emptyList()) { socialMenu -> presenter.onSocialMenuClicked(socialMenu) }
        binding.socialMenuRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.socialMenuRecyclerView.adapter = adapterSocialMenu
    }

    override fun showSocialMediaNotFoundError() {
        showServiceAlertError(message = getLabelManager().getLabel(R.string.appGeneralErrMenuSocialMedia))
    }

    override fun displaySocialMenus(socialMenus: List<SocialMenu>) {
        // Each load replaces the whole list instead of appending to it.
        adapterSocialMenu.items = socialMenus
    }
}
