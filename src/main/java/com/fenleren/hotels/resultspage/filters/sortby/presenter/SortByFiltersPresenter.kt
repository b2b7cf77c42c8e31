/*
 * Drives the sort-by filter screen. Start loads the saved filter preferences, shows the sort
 * options that fit the current search with the saved choice marked, and tracks the screen view. A
 * click replaces the sort choice, resets the near-point entries, saves the preferences, and routes
 * to the filters page. The loaded preferences live in a lateinit field, so start must have stored
 * them before a click arrives.
 */
package com.fenleren.hotels.resultspage.filters.sortby.presenter

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.PoiNearFilter
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.common.domain.orDefault
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.resultspage.router.ResultsPageRouter

class SortByFiltersPresenter(
    override var view: SortByFiltersView?,
    private val filtersService: FiltersService,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private var resultsPageRouter: ResultsPageRouter,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<SortByFiltersView> {

    /**
     * Assigned in start when the preferences are mapped, read by getSortsList, and replaced on
     * each click.
     */
    private lateinit var filterPreferences: FiltersPreferences

    /**
     * Binds the router to the activity now showing this screen. This presenter outlives a
     * recreated activity, so each new activity binds its own.
     */
    fun bindRouter(resultsPageRouter: ResultsPageRouter) {
        this.resultsPageRouter = resultsPageRouter
    }

    override fun start() {
        launch {
            // The field is assigned before displayFilters because getSortsList reads it while
            // building the list.
            filtersService.getFilterPreferences().right().map { filterPreference ->
                filterPreferences = filterPreference
                view?.displayFilters(getSortsList(), filterPreference.sortBy.orDefault())
            }
            tagManager.addScreenDataLayer(ScreenName.SCREENSEARCHRESULTSFILTERSSORTBY.title, ScreenCategory.CATEGORYSEARCH.title)
            tagManager.trackView(ScreenName.SCREENSEARCHRESULTSFILTERSSORTBY.title)
        }
    }

    fun onSortByOptionClicked(optionSelected: String) {
        launch {
            filterPreferences = filterPreferences.copy(
                sortBy = ResultPageSortByType.getByTitle(optionSelected),
                poiNearList = filterPreferences.poiNearList?.map {
                    // Each entry is rebuilt with its poiNear and false for its second field. A
                    // null list stays null.
                    PoiNearFilter(it.poiNear, false)
                })

            // The router goes to the filters page only inside the map over the save result.
            filtersService.saveFilters(filterPreferences).right().map {
                resultsPageRouter.goToResultPageFilters()
            }
        }
    }

    // Hides options that don't apply to the current search (recommended, price with flexible dates, distance type)
    private fun getSortsList(): List<ResultPageSortByType> =
        searchPreferencesRepository.getSearchPreferencesOrDefault().getOrThrow().let { searchPreferences ->
            ResultPageSortByType.entries
                .filter { filterPreferences.isRecommendedAvailable || it != ResultPageSortByType.RECOMMENDED }
                .filterNot { searchPreferences.flexibleDates && it.isPrice() }
                .run {
                    // With a destination set, near-me is dropped, and with none, city centre is
                    // dropped. For example, a destination with fixed dates and recommended
                    // available leaves every entry except DISTANCE_NEAR_ME.
                    searchPreferences.destination?.let {
                        minus(ResultPageSortByType.DISTANCE_NEAR_ME)
                    } ?: minus(ResultPageSortByType.DISTANCE_CITY_CENTER)
                }
        }

    override fun onDestroy() {
        super<ViewPresenter>.onDestroy()
    }

    /**
     * Routes to the filters page without changing or saving preferences.
     */
    fun onPoiNearSelected() {
        resultsPageRouter.goToResultPageFilters()
    }
}
