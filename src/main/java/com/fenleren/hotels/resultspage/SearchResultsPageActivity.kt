/*
 * Runs the hotel search results screen: a two-page pager switches between list and map, a floating
 * bar toggles the page and opens filters, and a toolbar button shows the current currency. On
 * create, the activity observes the view model's LiveData to update the currency label, the
 * loading dialog, error alerts and search-abandonment analytics. It also collects three navigation
 * flows, each of which launches an activity-result contract. When a launched screen returns true,
 * the result calls back into the view model to reload the search or refresh currency and filters.
 * After each navigation is launched, the view model is told to reset that flow, so the same
 * request is not launched twice.
 */
package com.fenleren.hotels.resultspage

import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.toggle
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.currency.view.CurrencyContract
import com.fenleren.hotels.databinding.NewSrContainerBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsPageViewModel
import com.fenleren.hotels.resultspage.filters.root.ResultPageFiltersContract
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayContract
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Opens the activity through the navigator with an empty configuration block, so no extras are
 * passed.
 */
fun startSearchResultsPageActivity(navigator: Navigator<*>) {
    navigator.activity(SearchResultsPageActivity::class) { }
}

class SearchResultsPageActivity : BaseActivity() {
    /**
     * Thread-unsafe lazy is enough because the binding is only touched from lifecycle and click
     * callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        NewSrContainerBinding.inflate(layoutInflater)
    }

    /**
     * The activity itself is the Koin parameter, which the module uses to build the router and the
     * deep-link router.
     */
    private val viewModel by viewModel<SearchResultsPageViewModel> { parametersOf(this) }

    /**
     * Not cancelable, so the user cannot dismiss the loading dialog; only the loading LiveData
     * hides it.
     */
    private val progressBar by lazy {
        TransparentDialogProgressBar(this).apply {
            setCancelable(false)
        }
    }

    /**
     * Used as the upward offset of the floating bar when switching to the map; the default 0f
     * leaves the bar where it is.
     */
    var mapRecyclerHeight: Float = 0f

    /**
     * Result launchers must be registered before the activity is STARTED; property initializers
     * register them during construction.
     */
    private val currencyLauncher = registerForActivityResult(CurrencyContract()) {
        if (it) {
            viewModel.onCurrencyUpdated()
        }
    }

    private val resultPageLauncher = registerForActivityResult(ResultPageContract()) {
        if (it) {
            viewModel.reloadSearch()
        }
    }

    private val resultPageFiltersLauncher = registerForActivityResult(ResultPageFiltersContract()) {
        if (it) {
            viewModel.onFiltersUpdated()
        }
    }
    /**
     * A true result from room display triggers both a search reload and a currency refresh.
     */
    private val roomDisplayLauncher = registerForActivityResult(RoomDisplayContract()) {
        if (it) {
            viewModel.reloadSearch()
            viewModel.onCurrencyUpdated()
        }
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar
    /**
     * Ensures the abandonment event is sent at most once per activity instance; it is not saved in
     * the bundle, so a recreated activity can send it again.
     */
    private var hotelsReceived = false
    override fun onResume() {
        super.onResume()
        viewModel.saveCurrentPreferences()
        // Re-read on every resume, so the marker reflects filters changed on the filters screen.
        binding.floatingContainer.switchFilterActiveMarker.isVisible = viewModel.getFilterState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()

        viewModel.currency.observe(this) { currency ->
            binding.toolbar.filterButton.text = currency.getShortLabel(labelManager)
        }

        viewModel.loading.observe(this) {
            progressBar.toggle(it)
        }

        viewModel.error.observe(this) {
            showServiceAlertError(it)
        }

        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

       //  ---------------------------   SEARCH ABANDONMENT ANALYTICS START------------------------------
        viewModel.filteredHotels.observe(this) {
            // The pair's first value gates sending and its second is the event payload; only the
            // first emission with first == true sends anything.
            if (it.first && !hotelsReceived) {
                lifecycleScope.launch {
                    viewModel.sendSearchAbandonmentEvent(it.second)
                }
                // The flag is set synchronously before the coroutine runs, so a rapid second
                // emission cannot start another send.
                hotelsReceived = true
            }
        }
        //  ---------------------------   SEARCH ABANDONMENT ANALYTICS END------------------------------

        onBackPressedDispatcher.addCallback(this, true) {
            // Back always clears the filters through the view model before closing the screen.
            viewModel.resetFilters()
            finish()
        }

        listenerNavigateToCurrency()
        listenerNavigateToResultPage()
        listenerNavigateToRoomDisplay()
    }

    private fun initViews() {
        with(binding) {
            srPager.adapter = SearchResultsPagerAdapter(supportFragmentManager)
            floatingContainer.mapListSwitchTextView.setOnClickListener {
                // Page 0 is the list and page 1 is the map, matching the adapter; after a switch,
                // the label names the page the user can go back to.
                when (srPager.currentItem) {
                    0 -> {
                        srPager.currentItem = 1
                        setFloatingButtonPosition(-mapRecyclerHeight)
                        floatingContainer.mapListSwitchTextView
                            .text = labelManager.getLabel(R.string.appSrList)
                    }
                    1 -> {
                        srPager.currentItem = 0
                        setFloatingButtonPosition(0f)
                        floatingContainer.mapListSwitchTextView
                            .text = labelManager.getLabel(R.string.appSrMap)
                    }
                }
            }
            // The result comes back through resultPageFiltersLauncher, which calls
            // onFiltersUpdated on true.
            floatingContainer.filtersSwitchLabel.setOnClickListener {
                resultPageFiltersLauncher.launch(Unit)
            }
            setupToolbar()
        }
    }

    private fun setupToolbar() {
        initToolbar(
            labelManager.getLabel(R.string.appBpDestinations),
        )
        with(binding.toolbar) {
            filterButton.visibility = View.VISIBLE
            // The button's text is the currency label set by the currency observer; tapping it
            // asks the view model, which then emits on navigateToCurrency.
            filterButton.setOnClickListenerCustom {
                viewModel.onCurrencyClicked()
            }
        }
    }

    /**
     * The overshoot interpolator makes the bar bounce slightly past its target before it settles.
     */
    private fun setFloatingButtonPosition(translation: Float) {
        binding.floatingContainer.root
            .animate()
            .translationY(translation)
            .setInterpolator(OvershootInterpolator())
            .start()
    }

    private fun listenerNavigateToCurrency() {
        lifecycleScope.launch {
            // With CREATED, collection runs from onCreate until destroy, including while a
            // launched screen covers this one.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToCurrency
                    .collect {
                        if (it != null) {
                            currencyLauncher.launch(it)
                            // Clearing the pending value stops a restarted collection from
                            // launching the same screen again.
                            viewModel.resetNavigateToCurrency()
                        }
                    }
            }
        }
    }

    private fun listenerNavigateToResultPage() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToResultPage
                    .collect {
                        // This flow carries a Boolean rather than a nullable payload; only true
                        // triggers navigation.
                        if (it) {
                            resultPageLauncher.launch(Unit)
                            viewModel.resetNavigateToResultPage()
                        }
                    }
            }
        }
    }

    private fun listenerNavigateToRoomDisplay() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToRoomDisplay
                    .collect {
                        if (it != null) {
                            roomDisplayLauncher.launch(it)
                            viewModel.resetNavigateToRoomDisplay()
                        }
                    }
            }
        }
    }
}
