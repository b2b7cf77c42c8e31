/*
 * Runs the screen for picking a point of interest to sort hotel results by distance. start reads
 * the saved filter preferences and passes their POI list to the view. applyPoiSelection checks
 * only the entries that share the picked code, saves them with distance-to-POI sorting, then opens
 * the results page. A recreated activity must call bindRouter before any selection.
 */
package com.fenleren.hotels.resultspage.filters.poisnear.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.PoiNearFilter
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.resultspage.router.ResultsPageRouter

class PoisNearPresenter(
    override var view: PoisNearView?,
    private val filtersService: FiltersService,
    private var resultsPageRouter: ResultsPageRouter
) : ViewModel(), ViewPresenter<PoisNearView> {

    /**
     * Binds the router to the activity now showing this screen. This presenter outlives a
     * recreated activity, so each new activity binds its own.
     */
    fun bindRouter(resultsPageRouter: ResultsPageRouter) {
        this.resultsPageRouter = resultsPageRouter
    }

    override fun start() {
        launch {
            filtersService.getFilterPreferences().right().map { preferences ->
                preferences.poiNearList?.let { pois ->
                    // When every POI is checked, show none of them as selected
                    val poiNearList = if (pois.all { it.isChecked }) {
                        pois.map { it.copy(isChecked = false) }
                    } else {
                        pois
                    }
                    view?.displayPois(poiNearList, preferences)
                }
            }
        }
    }

    fun applyPoiSelection(poiNearFilter: PoiNearFilter, list: List<PoiNearFilter>, filtersPreferences: FiltersPreferences) {
        launch {
            val updatedPoiList = list.map {
                // Matches by code. For example, picking B from A (checked), B and C gives A
                // unchecked, B checked and C unchecked.
                it.copy(isChecked = poiNearFilter.poiNear.code == it.poiNear.code)
            }

            filtersService.saveFilters(
                filtersPreferences.copy(
                    poiNearList = updatedPoiList,
                    sortBy = ResultPageSortByType.DISTANCE_POI
                )
            )

            // Runs after saveFilters returns, inside the same launch, so the results page opens
            // only once the save call has finished.
            resultsPageRouter.goToResultPage()
        }
    }
}
