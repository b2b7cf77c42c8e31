package com.fenleren.hotels.more.root.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentToolbarListBinding
import com.fenleren.hotels.more.BaseMoreFragment
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.presenter.MoreMenuPresenter
import com.fenleren.hotels.more.root.presenter.MoreMenuView
import com.fenleren.hotels.more.root.view.adapter.MoreMenuAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoreMenuFragment :
    BaseMoreFragment(),
    MoreMenuView {
    private val binding by viewBinding(FragmentToolbarListBinding::bind)
    val presenter: MoreMenuPresenter by viewModel {
        parametersOf(this, activity)
    }
    /**
     * Created on first access in configureMoreMenu and starts empty; rows arrive through
     * displayMoreMenu.
     */
    private val adapter: MoreMenuAdapter by lazy {
        MoreMenuAdapter(
            emptyList(),
            presenter::openOption,
            ::showNoConnectivityAlert
        )
    }
    private var wasOffline = false

    override val fragmentTag: String = "MoreMenuFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_toolbar_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindWithPresenter(presenter)
        // Recorded after binding so the first onResume compares against the mode at view creation.
        wasOffline = isOfflineMode()
    }

    override fun onBackPressed() = presenter.onBackButtonClicked()

    /**
     * The presenter restarts only when the offline mode differs from the one recorded at view
     * creation or at the last such restart, so a plain resume with no mode change does not reload
     * the menu.
     */
    override fun onResume() {
        super.onResume()
        if (onlineStatusHasChanged()) {
            presenter.start()
        }
    }

    private fun initView() {
        binding.toolbar.toolbarTitle.text = labelManager.getLabel(R.string.weMore)
        configureMoreMenu()
    }

    /**
     * Has a side effect: it records the current mode, so a second call with no mode change in
     * between returns false.
     */
    private fun onlineStatusHasChanged(): Boolean {
        return if (wasOffline != isOfflineMode()) {
            wasOffline = isOfflineMode()
            true
        } else {
            false
        }
    }

    private fun configureMoreMenu() {
        binding.menuRecyclerView.adapter = adapter
        binding.menuRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
    }

    /**
     * The offline flag is re-read on every menu update so the rows reflect the current mode.
     */
    override fun displayMoreMenu(moreMenuViewModel: List<MoreMenu>) {
        adapter.setItems(moreMenuViewModel)
        adapter.setOffline(isOfflineMode())
    }

    override fun displayNotifications(unreadNotifications: Int) {
        adapter.setNotifications(unreadNotifications)
        adapter.notifyChanges()
    }

    override fun showInternalServerError() {
        showServiceAlertError(message = R.string.appGeneralErrMoreScreens)
    }

    override val lifecycleOwner: MoreMenuFragment
        get() = this

    companion object {

        fun newInstance(): MoreMenuFragment {
            return MoreMenuFragment()
        }
    }
}
