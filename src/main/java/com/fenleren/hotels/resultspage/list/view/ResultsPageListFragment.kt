package com.fenleren.hotels.resultspage.list.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.view.components.SpacingItemDecoration
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentResultsPageListBinding
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.occupancy.view.OccupancyContract
import com.fenleren.hotels.qubit.presentation.UniqueSellingPoints
import com.fenleren.hotels.qubit.presentation.UniqueSellingPointsCurrentScreen
import com.fenleren.hotels.resultspage.container.presentation.CoordinateHotelNearMe
import com.fenleren.hotels.resultspage.container.presentation.DestinationHotelNearMe
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsPageViewModel
import com.fenleren.hotels.resultspage.domain.NearPlace
import com.fenleren.hotels.resultspage.domain.showTooManyHotelBanner
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsListAdapter
import com.fenleren.hotels.searchbar.calendar.view.CalendarContract
import com.fenleren.hotels.searchbar.destination.view.DestinationContract
import com.fenleren.hotels.searchbar.destination.view.DestinationContractData
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContract
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContractData
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class ResultsPageListFragment : Fragment(R.layout.fragment_results_page_list) {

    /**
     * The binding is only valid between view creation and view destruction, so it is read only
     * from onViewCreated, the setup methods it calls and the observers bound to
     * viewLifecycleOwner.
     */
    private val binding by viewBinding(FragmentResultsPageListBinding::bind)
    /**
     * Scoped to the host activity, so this fragment shares one SearchResultsPageViewModel instance
     * with the activity's other fragments; the activity is handed to Koin as the construction
     * parameter.
     */
    val viewModel: SearchResultsPageViewModel by activityViewModel {
        parametersOf(requireActivity())
    }

    /**
     * Resolved lazily from the fragment's Koin scope the first time a label or plural is needed.
     */
    private val labelManager by lazy {
        getKoinScope().get<LabelManager>()
    }

    /**
     * Created on first access in setupRecyclerView; each adapter callback forwards straight to the
     * shared view model, so the adapter holds no navigation logic of its own.
     */
    private val currentRegionAdapter by lazy {
        SearchResultsListAdapter(
            onOpenHotelDetails = viewModel::openHotelOverview,
            onOpenPriceCalendar = viewModel::openPriceCalendar,
            onCheckAvailability = viewModel::openCheckAvailabilityAppropiateCalendar,
            onSeeAllRates = viewModel::openSeeAllRates,
            onRateSelected = viewModel::openRoomDisplayForRate,
            onExternalBooking = viewModel::openExternalBooking,
            onVirtualTour = viewModel::openVirtualTour,
            onOpenFullGallery = viewModel::openCategoryGallery
        )
    }

    /**
     * These launchers are assigned in init because the Activity Result API requires registration
     * before the fragment is created, not later in a lifecycle callback.
     */
    private val specialRatesLauncher: ActivityResultLauncher<SpecialRatesContractData>
    private val occupancyLauncher: ActivityResultLauncher<SearchPreferences>
    private val destinationLauncher: ActivityResultLauncher<DestinationContractData>
    private val calendarLauncher: ActivityResultLauncher<SearchPreferences>

    /**
     * All four result callbacks go through updateScreenWithPreferences, which ignores a null
     * result, so nothing changes when a picker returns no preferences.
     */
    init {
        specialRatesLauncher = registerForActivityResult(SpecialRatesContract()) {
            updateScreenWithPreferences(it)
        }
        occupancyLauncher = registerForActivityResult(OccupancyContract()) {
            updateScreenWithPreferences(it)
        }

        destinationLauncher = registerForActivityResult(DestinationContract()) {
            updateScreenWithPreferences(it)
        }

        calendarLauncher = registerForActivityResult(CalendarContract()) {
            updateScreenWithPreferences(it)
        }
    }

    /**
     * The banner's visibility comes only from the showTooManyHotelBanner extension. On an empty
     * list nothing else runs, so the click listener set by an earlier emission stays attached.
     */
    private fun updateTooManyHotelsBanner(places: List<NearPlace>) {
        binding.tooManyHotelsWarning.isVisible = places.showTooManyHotelBanner

        if (places.isNotEmpty()) {
            val placeType = places.first().type
            // The banner and the dialog are labelled with the type of the first place only.
            binding.tooManyHotelsWarning.render(placeType)

            // A new dialog is built on every emission, and its options follow the order of places,
            // so a selected position maps back to the same NearPlace.
            val dialog = ListSelectorDialog.newInstance(
                type = placeType,
                options = places.map { it.name }
            )

            dialog.setOnItemSelected {
                dialog.dismiss()
                // The index from the dialog is used directly on places; this relies on options
                // having been built from places in the same order.
                viewModel.updateDestination(places[it])
            }

            binding.tooManyHotelsWarning.onActionClickListener = {
                if (!dialog.isAdded) {
                    dialog.show(childFragmentManager, "javaClass")
                }
            }
        }
    }

    /**
     * The branches are checked in order and only the first match is shown. For example, a
     * non-empty list where one hotel fails the minimum stay and none has an available payment
     * method shows the minimum-stay warning, not the no-availability one.
     */
    private fun checkForAvailabilityWarning(hotels: List<ResultViewModel>) {
        binding.apply {
            when {
                hotels.isEmpty() -> {
                    displayNoResultsForSearchCriteria()
                }
                minimumLoSNotMet(hotels) -> {
                    displayMinLengthOfStayNotMetWarning()
                }
                !priceExist(hotels) -> {
                    displayNoAvailabilityForDatesOrRateWarning()
                }
                else -> {
                    binding.resultsPageNoAvailWarning.isVisible = false
                }
            }
        }
    }

    private fun displayNoResultsForSearchCriteria() {
        // This is the only warning path that also hides the VAT note.
        binding.vatIncludedTextView.isVisible = false
        binding.resultsPageNoAvailWarning.render(
            title = labelManager.getLabel(R.string.srThereNoResultsFilters),
            description = labelManager.getLabel(R.string.srRecommendChangingFilters),
            icon = R.drawable.ic_calendar_icon
        )
    }

    private fun displayNoAvailabilityForDatesOrRateWarning() {
        binding.resultsPageNoAvailWarning.render(
            title = labelManager.getLabel(R.string.srThereNoAvailability),
            description = labelManager.getLabel(R.string.srRecommendChagingDates),
            icon = R.drawable.ic_calendar_icon
        )
    }

    private fun displayMinLengthOfStayNotMetWarning() {
        binding.resultsPageNoAvailWarning.render(
            title = labelManager.getLabel(R.string.srMinimumRequierementsMinNights),
            description = labelManager.getLabel(R.string.srMinimumRequierementsChangeDates),
            icon = R.drawable.ic_calendar_arrow
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs in a fixed order. The adapter and header are in place before observers start
        // delivering data, and the compose banners are set up last.
        setupRecyclerView()
        setupHeaderView()
        initObservers()
        initComposables()
    }

    private fun initComposables() {
        binding.resultsPageListTriplePointsBanner.setContent {
            RadissonRewardsTriplePointsBanner()
        }

        binding.resultsPageUniqueSellingPointsBanner.setContent {
            UniqueSellingPoints(UniqueSellingPointsCurrentScreen.SEARCH_RESULTS, openUrl = {
                viewModel.openDeepLinkOrWebView(it)
            })
        }
    }

    private fun initObservers() {

        binding.resultspageRecyclerView.adapter = currentRegionAdapter

        // Every observer is bound to viewLifecycleOwner, so updates stop at onDestroyView and
        // never touch a released binding.
        viewModel.tooManyHotelsLiveData.observe(viewLifecycleOwner) { updateTooManyHotelsBanner(it) }
        viewModel.adapterState.observe(
            viewLifecycleOwner
        ) { state ->
            currentRegionAdapter.data = state
            // The availability warning is evaluated only once prices are ready. Until then the
            // list can fill without showing a premature no-availability warning.
            if (state.pricesAreReady) {
                checkForAvailabilityWarning(state.hotels)
            }
            // This runs after the warning check above, so the triple-points banner shows exactly
            // when the no-availability warning is hidden.
            binding.resultsPageListTriplePointsBanner.isVisible =
                !binding.resultsPageNoAvailWarning.isVisible
        }
        viewModel.matchesSearch.observe(
            viewLifecycleOwner
        ) { inSearch ->
            binding.resultsPageNoHotelsNearWarning.render(
                title = labelManager.getLabel(R.string.srNoResultsArea),
                description = labelManager.getLabel(R.string.srCheckoutOtherProperties),
                shouldShow = !inSearch
            )
        }
        viewModel.searchPreferences.observe(viewLifecycleOwner) {
            // The adapter receives the check-in date and the flexible-dates flag on every
            // preference change. The header is re-rendered and search history is updated each time
            // as well.
            currentRegionAdapter.checkInDate = it.checkInDate
            currentRegionAdapter.flexibleDates = it.flexibleDates
            binding.editSearchContainer.render(it)
            viewModel.updateSearchHistory(it)
        }

        viewModel.hotelsNearMe.observe(viewLifecycleOwner) {
            binding.numberHotelsTextView.isVisible = true
            // The text depends on the subtype. Any other value sets null, which blanks the text
            // while the view stays visible.
            binding.numberHotelsTextView.text = when (it) {
                is DestinationHotelNearMe -> {
                    // The destination is read back from the header, which the searchPreferences
                    // observer renders, so the bolded substring matches what the header shows.
                    val destination = binding.editSearchContainer.searchHeaderLocation.toString()
                    SpannableStringBuilder(
                        labelManager.getPlurals(
                            resourceId = R.string.srHotelsFoundIn1,
                            it.size,
                            destination
                        )
                    ).apply {
                        // Bold from the destination name to the end of the text
                        runCatching {
                            // The span runs from the first occurrence of the destination to the
                            // end of the text. With the destination at index 20 of a 30-character
                            // string, characters 20 to 30 are bold. If the destination is absent,
                            // indexOf gives -1, setSpan throws, and runCatching leaves the text
                            // unbolded.
                            setSpan(StyleSpan(Typeface.BOLD), indexOf(destination), length, 33)
                        }
                    }
                }
                is CoordinateHotelNearMe -> {
                    labelManager.getPlurals(
                        R.string.appSrHotelsFoundByNearMe1, it.size
                    )
                }
                else -> {
                    null
                }
            }
        }

        // The tax flag is read once during setup rather than observed.
        binding.vatIncludedTextView.isVisible = viewModel.isRegionTaxIncluded
    }

    private fun setupRecyclerView() {
        binding.resultspageRecyclerView.adapter = currentRegionAdapter

        // When there is no context, no spacing decoration is added. The dimension is truncated to
        // whole pixels, and one decoration is added per view creation.
        context?.let {
            val spacing = it.resources.getDimension(R.dimen.spacing_item_large).toInt()
            binding.resultspageRecyclerView.addItemDecoration(SpacingItemDecoration(it, spacing))
        }
    }
    private fun setupHeaderView() {
        // Each header tap launches its picker with the current search preferences; while those
        // preferences are still null, the tap does nothing.
        binding.editSearchContainer.onLocationClickListener = {
            viewModel.searchPreferences.value?.let {
                destinationLauncher.launch(DestinationContractData(it))
            }
        }
        binding.editSearchContainer.onDatesClickListener = {
            viewModel.searchPreferences.value?.let {
                calendarLauncher.launch(it)
            }
        }
        binding.editSearchContainer.onOccupancyClickListener = {
            viewModel.searchPreferences.value?.let {
                occupancyLauncher.launch(it)
            }
        }
        binding.editSearchContainer.onSpecialRatesClickListener = {
            viewModel.searchPreferences.value?.let {
                // Only the special-rates picker is told that it was opened from the results page.
                specialRatesLauncher.launch(SpecialRatesContractData(it, isFromResultsPage = true))
            }
        }
    }

    /**
     * Returns true when at least one hotel has its selected payment method available; a null or
     * empty list gives false.
     */
    private fun priceExist(hotels: List<ResultViewModel>?): Boolean {
        return hotels?.firstOrNull { it.selectedPaymentMethodAvailable } != null
    }

    /**
     * Returns true when any hotel fails its minimum length of stay; a null or empty list gives
     * false.
     */
    private fun minimumLoSNotMet(hotels: List<ResultViewModel>?): Boolean {
        return hotels?.firstOrNull { !it.isMinimumLengthMet } != null
    }

    private fun updateScreenWithPreferences(searchPreferences: SearchPreferences?) {
        // The order is render, record history, then reload, so the header reflects the new
        // preferences before the search runs again.
        searchPreferences?.also {
            binding.editSearchContainer.render(searchPreferences)
            viewModel.updateSearchHistory(searchPreferences)
            viewModel.reloadSearch(searchPreferences)
        }
    }

    companion object {
        /**
         * Takes no arguments; all of its state comes from the activity-scoped view model.
         */
        fun newInstance(): ResultsPageListFragment {
            return ResultsPageListFragment()
        }
    }
}
