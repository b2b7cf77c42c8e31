/*
 * Drives a hotel results filters screen: start loads the stored filter preferences into one
 * in-memory copy, and each handler then edits that copy and sends the matching display or hide
 * calls to the view. Price, distance and payment edits change only the copy. Brand, category,
 * services and sort handlers reload the stored preferences and take just their own fields from
 * them, so edits already held in the copy are kept. The copy is written back only by clear-all and
 * apply, while back navigates without saving. After each edit the clear-all label is refreshed
 * from isFilterApplied.
 */
package com.fenleren.hotels.resultspage.filters.root.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.resultspage.router.ResultsPageRouter

/**
 * The view is nullable and every view call goes through ?., so handlers still update the in-memory
 * preferences when no view is attached.
 */
class ResultsPageFiltersPresenter(
        override var view: ResultsPageFiltersView?,
        private val filtersService: FiltersService,
        private var resultsPageRouter: ResultsPageRouter,
        private val tagManager: TagManager
) : ViewModel(), ViewPresenter<ResultsPageFiltersView> {

    /**
     * Set only by start() once the stored preferences load; every handler below but apply reads
     * it, so calling one before that load finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var filtersPreferences: FiltersPreferences

    /**
     * Binds the router to the activity now showing this screen. This presenter outlives a
     * recreated activity, so each new activity binds its own.
     */
    fun bindRouter(resultsPageRouter: ResultsPageRouter) {
        this.resultsPageRouter = resultsPageRouter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun start() {
        launch {
            filtersService.getFilterPreferences().right().map {
                filtersPreferences = it
                // Selectors are evaluated before the view null check because that method does its
                // own check. The range, payment, sort and clear-all updates below happen only if a
                // view is attached when the load completes.
                evaluateSelectorsFilterApplicable(filtersPreferences)
                view?.let { scopedView ->
                    filtersPreferences.let {
                        checkShowPriceRange(it)
                        checkShowDistanceRange(it)
                        scopedView.displayPaymentMethod(it.paymentMethod)
                        scopedView.displaySortBy(it.sortBy)
                    }
                    checkFiltersApplied(filtersPreferences)
                }
            }
        }
    }

    private fun evaluateSelectorsFilterApplicable(filters: FiltersPreferences) {
        // A selector is shown only when its list has at least two entries. A list of size 1, an
        // empty list or a null list makes no call, and nothing here hides a selector that was
        // shown earlier.
        view?.let { scopedView ->
            filters.let {
                if (it.brandFilter != null && (it.brandFilter?.size ?: 0) > 1) {
                    scopedView.displayBrandFilter(filters.brandFilter)
                }
                if (it.categoryFilters != null && (it.categoryFilters?.size ?: 0) > 1) {
                    scopedView.displayCategoriesFilter(filters.categoryFilters)
                }
                if (it.servicesFilter != null && (it.servicesFilter?.size ?: 0) > 1) {
                    scopedView.displayAmenitiesFilter(filters.servicesFilter)
                }
            }
        }
    }

    fun onResume(){
        // Records the filters screen under the search category and logs a view on every resume.
        tagManager.addScreenDataLayer(ScreenName.SCREENSEARCHRESULTSFILTERS.title,ScreenCategory.CATEGORYSEARCH.title)
        tagManager.trackView(ScreenName.SCREENSEARCHRESULTSFILTERS.title)
    }

    fun onPaymentMethodButtonClicked() {
        // The dialog is offered a single option, cash.
        view?.showPaymentMethodsDialog(listOf(PaymentTypeFilter.CASH))
    }

    fun onPaymentMethodFilterUpdated(paymentMethod: PaymentTypeFilter) {
        filtersPreferences = filtersPreferences.copy(paymentMethod = paymentMethod)
        // Price range visibility is re-run because isPriceFilterAvailable is read from the copy
        // that now holds the new payment method.
        checkShowPriceRange(filtersPreferences)
        checkFiltersApplied(filtersPreferences)
        view?.displayPaymentMethod(paymentMethod)
    }

    fun onSortByFilterUpdated() {
        launch {
            filtersService.getFilterPreferences().right().map {
                // Only sortBy and poiNearList are taken from storage, so unsaved range and payment
                // edits in the copy survive.
                filtersPreferences = filtersPreferences.copy(sortBy = it.sortBy, poiNearList = it.poiNearList)
                view?.let { scopedView ->
                    filtersPreferences.let {
                        scopedView.displaySortBy(it.sortBy)
                    }
                }
                checkFiltersApplied(filtersPreferences)
            }
        }
    }

    fun onBrandFilterUpdate() {
        launch {
            filtersService.getFilterPreferences().right().map { filtersPreferences ->
                this@ResultsPageFiltersPresenter.filtersPreferences = this@ResultsPageFiltersPresenter.filtersPreferences.copy(brandFilter = filtersPreferences.brandFilter)
                filtersPreferences.brandFilter?.let {
                    view?.displayBrandFilter(it)
                }
                checkFiltersApplied(this@ResultsPageFiltersPresenter.filtersPreferences)
            }
        }
    }

    fun onRangePriceApplyButtonClicked(minPriceUpdated: Price, maxPriceUpdated: Price) {
        // Only the in-memory copy changes; the new range reaches storage when apply is pressed.
        filtersPreferences =
                filtersPreferences.copy(minPriceFilter = minPriceUpdated, maxPriceFilter = maxPriceUpdated)
        checkShowPriceRange(filtersPreferences)
        checkFiltersApplied(filtersPreferences)
    }

    fun onRangeDistanceApplyButtonClicked(minDistanceUpdated: Double, maxDistanceUpdated: Double) {
        filtersPreferences = filtersPreferences.copy(minDistanceFilter = minDistanceUpdated, maxDistanceFilter = maxDistanceUpdated)
        checkShowDistanceRange(filtersPreferences)
        checkFiltersApplied(filtersPreferences)
    }

    fun onCategoryFilterUpdate() {
        launch {
            filtersService.getFilterPreferences().right().map {
                // As with brands, only categoryFilters is taken from storage, and a null list is
                // not displayed.
                filtersPreferences = filtersPreferences.copy(categoryFilters =  it.categoryFilters)
                it.categoryFilters?.let {
                    view?.displayCategoriesFilter(it)
                }
                checkFiltersApplied(filtersPreferences)
            }
        }
    }

    fun onServicesFilterUpdate() {
        launch {
            filtersService.getFilterPreferences().right().map {
                // Same pattern for the services list, which the view shows as amenities.
                filtersPreferences = filtersPreferences.copy(servicesFilter = it.servicesFilter)
                it.servicesFilter?.let {
                    view?.displayAmenitiesFilter(it)
                }
                checkFiltersApplied(filtersPreferences)
            }
        }
    }

    fun onClearAllFiltersClicked() {
        launch {
            // Price and distance return to their init values, while payment method and sortBy are
            // kept and sortBy is shown again below.
            filtersPreferences = filtersPreferences.copy(minPriceFilter = filtersPreferences.initMinPriceValue,
                    maxPriceFilter = filtersPreferences.initMaxPriceValue,
                    minDistanceFilter = filtersPreferences.initMinDistanceValue,
                    maxDistanceFilter = filtersPreferences.initMaxDistanceValue)
            filtersPreferences.let {
                // Items are flagged in place: every brand and service becomes checked and every
                // category unchecked.
                it.brandFilter?.forEach { brand ->
                    brand.isChecked = true
                }
                it.categoryFilters?.forEach { category ->
                    category.isChecked = false
                }
                it.servicesFilter?.forEach { service ->
                    service.isChecked = true
                }
            }
            checkShowPriceRange(filtersPreferences)
            checkShowDistanceRange(filtersPreferences)
            evaluateSelectorsFilterApplicable(filtersPreferences)

            view?.let { scopedView ->
                filtersPreferences.let {
                    scopedView.displaySortBy(it.sortBy)
                }
            }

            // Unlike the other edit handlers, clear-all saves at once, so leaving through back
            // afterwards still keeps the cleared state.
            filtersService.saveFilters(filtersPreferences)
            checkFiltersApplied(filtersPreferences)
        }
    }

    fun onApplyButtonClicked() {
        launch {
            // If the load has not finished, apply navigates without saving instead of reading the
            // uninitialized field.
            if (::filtersPreferences.isInitialized) filtersService.saveFilters(filtersPreferences)
            resultsPageRouter.goToResultPage()
        }
    }

    fun onButtonBackClicked() {
        // Navigates without saving, so any unsaved in-memory edits are dropped.
        resultsPageRouter.goToResultPage()
    }

    private fun checkFiltersApplied(filtersPreferences: FiltersPreferences) {
        // The clear-all label is shown when isFilterApplied is true on the given preferences and
        // hidden otherwise.
        if (filtersPreferences.isFilterApplied)
            view?.displayClearAllLabel() else view?.hideClearAllLabel()
    }

    private fun checkShowPriceRange(filtersPreferences: FiltersPreferences) {
        if (filtersPreferences.isPriceFilterAvailable)
            view?.displayPriceRangeFilter(filtersPreferences)
        else
            view?.hidePriceRangeFilter()
    }

    private fun checkShowDistanceRange(filtersPreferences: FiltersPreferences) {
        if (filtersPreferences.isDistanceFilterAvailable)
            view?.displayDistanceRangeFilter(filtersPreferences)
        else
            view?.hideDistanceRangeFilter()
    }

    fun onPriceFilterContainerClicked() {
        // Same analytics pair as onResume but for the price sub-screen, sent on each tap of the
        // price container.
        tagManager.addScreenDataLayer(ScreenName.SCREENSEARCHRESULTSFILTERSPRICE.title,ScreenCategory.CATEGORYSEARCH.title)
        tagManager.trackView(ScreenName.SCREENSEARCHRESULTSFILTERSPRICE.title)
    }
}
