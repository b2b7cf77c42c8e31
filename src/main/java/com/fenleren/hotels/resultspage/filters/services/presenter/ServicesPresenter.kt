/*
 * Drives the services filter screen. start loads the saved filter preferences, shows their
 * services sorted by name and logs the screen view. Clicks toggle entries in an in-memory list.
 * Apply writes that list back into the preferences and then navigates to the results page. The
 * loaded preferences and the list are state shared between these steps, so what apply saves
 * depends on start having loaded successfully first.
 */
package com.fenleren.hotels.resultspage.filters.services.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.resultspage.router.ResultsPageRouter
import org.funktionale.either.Either

class ServicesPresenter(view: ServicesView?,
                        private val filtersService: FiltersService,
                        private var resultsPageRouter: ResultsPageRouter,
                        private val tagManager: TagManager) : ViewModel(), ViewPresenter<ServicesView> {

    override var view: ServicesView? = view
    /**
     * Set only when the preferences load as Right, so applying before that load saves nothing.
     */
    lateinit var filtersPreferences: FiltersPreferences
    /**
     * Holds the ServiceFilter objects taken from the loaded preferences, not copies, and the view
     * receives this same list, so toggling isChecked changes what is shown and what gets saved.
     */
    private var filterList: MutableList<ServiceFilter> = ArrayList()

    /**
     * Binds the router to the activity now showing this screen. This presenter outlives a
     * recreated activity, so each new activity binds its own.
     */
    fun bindRouter(resultsPageRouter: ResultsPageRouter) {
        this.resultsPageRouter = resultsPageRouter
    }

    override fun start() {
        launch {
            val filterPreferences = filtersService.getFilterPreferences()
            if (filterPreferences is Either.Right) {
                filtersPreferences = filterPreferences.r
                filterPreferences.r.servicesFilter?.let {
                    // Sorting by service name fixes the display order; for example, services named
                    // B and A show as A, B.
                    filterList.addAll(it.sortedBy { it.service.name })

                    // When every service is checked, treat it as no selection
                    if (filterList.firstOrNull { !it.isChecked } == null) {
                        // firstOrNull also returns null for an empty list, in which case this loop
                        // simply has nothing to clear.
                        filterList.forEach { it.isChecked = false }
                    }
                    view?.displayServices(filterList)
                }
            }

            //Analytics
            tagManager.addScreenDataLayer(ScreenName.SCREENSEARCHRESULTSFILTERSSERVICES.title,
                    ScreenCategory.CATEGORYSEARCH.title)
            // These analytics calls run whether or not the preferences loaded.
            tagManager.trackView(ScreenName.SCREENSEARCHRESULTSFILTERSSERVICES.title)
        }
    }

    fun onServiceClicked(service: ServiceFilter) {
        // Matches by amenity rather than by instance, so any ServiceFilter carrying the same
        // amenity toggles the stored entry, and an amenity not in the list is ignored.
        filterList.firstOrNull { it.service == service.service }?.let {
            it.isChecked = !it.isChecked
        }
    }

    fun onApplyButtonClicked() {
        launch {
            if (::filtersPreferences.isInitialized) {
                // copy swaps in the toggled list and keeps every other preference field as loaded.
                filtersPreferences = filtersPreferences.copy(servicesFilter = filterList)
                filtersService.saveFilters(filtersPreferences)
            }
            // Navigation runs after the save completes, and also when nothing was saved.
            resultsPageRouter.goToResultPage()
        }
    }
}
