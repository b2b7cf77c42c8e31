/*
 * Shows the About menu as a divided list under a toolbar, forwards item taps and back presses to a
 * presenter, and renders the items the presenter sends back. After the view is created, the
 * fragment binds to the presenter and records the current offline state. On each resume it calls
 * presenter.start() only if that state has changed. displayAboutMenu passes the current offline
 * flag to the adapter each time new items arrive.
 */
package com.fenleren.hotels.more.aboutmenu.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentToolbarListBinding
import com.fenleren.hotels.more.BaseMoreFragment
import com.fenleren.hotels.more.aboutmenu.presenter.AboutMenuPresenter
import com.fenleren.hotels.more.aboutmenu.presenter.AboutMenuView
import com.fenleren.hotels.more.aboutmenu.view.adapter.AboutMenuAdapter
import com.fenleren.hotels.ratetheapp.presentation.RateAppDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AboutMenuViewFragment : BaseMoreFragment(R.layout.fragment_toolbar_list), AboutMenuView {
    override val fragmentTag = "AboutMenuViewFragment"

    /**
     * Offline state from the last check, compared on resume to decide whether to restart the
     * presenter.
     */
    private var wasOffline = false

    private val binding by viewBinding(FragmentToolbarListBinding::bind)

    /**
     * This fragment is passed as both factory parameters.
     */
    private val presenter: AboutMenuPresenter by viewModel { parametersOf(this, this) }

    /**
     * Stays empty until displayAboutMenu; the first callback forwards a tapped item, the second
     * shows the no-connectivity alert.
     */
    private val adapter = AboutMenuAdapter(emptyList(),
        { onOptionClicked(it) },
        { showNoConnectivityAlert() }
    )

    override val lifecycleOwner get() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindWithPresenter(presenter)
        // Recorded after binding, so the first resume calls start only if the status flipped in
        // between.
        wasOffline = isOfflineMode()
    }

    override fun onResume() {
        super.onResume()
        if (onlineStatusHasChanged()) {
            presenter.start()
        }
    }

    override fun onBackPressed() {
        presenter.onBackButtonClicked()
    }

    /**
     * For example, if the stored value is false and the screen is now offline, this returns true
     * and stores true, so the next call returns false.
     */
    private fun onlineStatusHasChanged(): Boolean {
        return if (wasOffline != isOfflineMode()) {
            wasOffline = isOfflineMode()
            true
        } else false
    }

    private fun initView() {
        setupRecyclerView()
        binding.toolbar.apply {
            arrowBackImageView.visibility = View.VISIBLE
            arrowBackImageView.setOnClickListenerCustom { onBackPressed() }
            toolbarTitle.text = labelManager.getLabel(R.string.appGeneralAbout)
        }
    }

    private fun setupRecyclerView() {
        binding.menuRecyclerView.adapter = adapter
        binding.menuRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun displayAboutMenu(aboutMenuViewModel: List<AboutMenuViewModel>) {
        // The offline flag is refreshed on every delivery, before the list is replaced.
        adapter.isOffline = isOfflineMode()
        adapter.items = aboutMenuViewModel
    }

    private fun onOptionClicked(option: AboutMenuViewModel) {
        presenter.onOptionButtonClicked(option)
    }

    override fun showRateAppDialog(feedBackEmail: String?) =
        RateAppDialog.newInstance(feedBackEmail).show(childFragmentManager, "RateAppDialog")

    companion object {
        fun newInstance() = AboutMenuViewFragment()
    }
}
