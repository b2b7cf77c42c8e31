/*
 * Shows the settings menu as a divider-separated list and sends taps either to the presenter or,
 * for language and currency, to launchers on the host MainActivity. The presenter supplies rows
 * through displaySettingsMenu, and the adapter gets the current offline flag just before the rows
 * are assigned. The wasOffline field is captured after binding in onViewCreated, and each onResume
 * compares it with the live offline state so the presenter is restarted only when connectivity
 * changed while away.
 */
package com.fenleren.hotels.more.settingsmenu.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentToolbarListBinding
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.BaseMoreFragment
import com.fenleren.hotels.more.settingsmenu.presenter.SettingsMenuPresenter
import com.fenleren.hotels.more.settingsmenu.presenter.SettingsMenuView
import com.fenleren.hotels.more.settingsmenu.view.adapter.SettingsMenuAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingsMenuFragment : BaseMoreFragment(R.layout.fragment_toolbar_list), SettingsMenuView {

    private val binding by viewBinding(FragmentToolbarListBinding::bind)
    /**
     * Koin resolves the presenter as a ViewModel tied to this fragment, passing the fragment twice
     * and the host activity as constructor parameters.
     */
    val presenter by viewModel<SettingsMenuPresenter> { parametersOf(this, this, activity) }
    /**
     * Row taps go to onOptionClicked; the second callback is handed to the adapter to show the
     * no-connectivity alert.
     */
    private val adapter = SettingsMenuAdapter(::onOptionClicked, ::showNoConnectivityAlert)
    private var wasOffline = false

    override val fragmentTag: String = "SettingsMenuFragment"

    override fun onResume() {
        super.onResume()

        if (onlineStatusHasChanged()) {
            presenter.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindWithPresenter(presenter)
        // Recorded after binding, so the first onResume sees no change and does not call start
        // again.
        wasOffline = isOfflineMode()
    }

    override fun onBackPressed() {
        presenter.onBackButtonClicked()
    }

    private fun initView() {
        setupRecyclerView()

        with(binding.toolbar) {
            arrowBackImageView.setVisibility(View.VISIBLE)
            arrowBackImageView.setOnClickListenerCustom { onBackPressed() }
            toolbarTitle.text = labelManager.getLabel(R.string.appCotSettings)
        }
    }

    private fun setupRecyclerView() {
        binding.menuRecyclerView.adapter = adapter
        binding.menuRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun displaySettingsMenu(settingsMenuViewModel: List<SettingsMenuViewModel>) {
        // Set before items so the offline flag is already in place when the new rows are assigned.
        adapter.isOffline = isOfflineMode()
        adapter.items = settingsMenuViewModel
    }

    override fun displayCookies() {
        OTPublishersHeadlessSDK(requireContext()).showPreferenceCenterUI(requireActivity())
    }

    private fun onOptionClicked(option: SettingsMenuViewModel) {
        // Language and currency open screens through MainActivity launchers, so the cast throws if
        // another activity hosts this fragment; all other rows go to the presenter.
        when (option) {
            is SettingsMenuViewModel.LanguageMenuOption -> {
                (activity as MainActivity).updateLanguageLauncher.launch(Unit)
            }
            is SettingsMenuViewModel.CurrencyMenuOption -> {
                (activity as MainActivity).currencyLauncher.launch(option.currency)
            }
            else -> {
                presenter.onOptionButtonClicked(option)
            }
        }
    }

    private fun onlineStatusHasChanged(): Boolean {
        // True when the state differs from the stored one: wasOffline false and now offline gives
        // false == false, so it stores true and returns true.
        if (wasOffline == isOfflineMode().not()) {
            wasOffline = isOfflineMode()
            return true
        } else {
            return false
        }
    }

    companion object {
        fun newInstance(): SettingsMenuFragment {
            return SettingsMenuFragment()
        }
    }
}
