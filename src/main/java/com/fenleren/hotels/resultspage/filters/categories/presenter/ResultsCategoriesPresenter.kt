/*
 * Drives the category filter screen: start loads the saved category filters into filterList and
 * shows them, clicks flip entries in that list, and apply writes it back into the filter
 * preferences and routes to the results page.
 */
package com.fenleren.hotels.resultspage.filters.categories.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.resultspage.router.ResultsPageRouter
import org.funktionale.either.Either

class ResultsCategoriesPresenter(
    override var view: ResultsCategoriesView?,
    private val filtersService: FiltersService,
    private var resultsPageRouter: ResultsPageRouter,
    private val tagManager: TagManager
) : ViewPresenter<ResultsCategoriesView>, ViewModel() {

    /**
     * The view is handed this same list, so toggles change the displayed entries in place until
     * apply saves them.
     */
    private val filterList = mutableListOf<CategoryFilter>()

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
            // When categoryFilters is null the let is skipped, so nothing is shown and filterList
            // stays empty.
            filtersService
                .getFilterPreferences()
                .inlineFlatMap { filterPreferences ->
                    filterPreferences.categoryFilters?.let {
                        filterList.addAll(it)
                        view?.displayCategories(filterList)
                    }
                    Either.Right(Unit)
                }

            // Screen analytics are sent after the preferences call returns, within the same
            // launched block.
            tagManager.apply {
                addScreenDataLayer(
                    ScreenName.SCREENSEARCHRESULTSFILTERSCATEGORY.title,
                    ScreenCategory.CATEGORYSEARCH.title
                )
                trackView(ScreenName.SCREENSEARCHRESULTSFILTERSCATEGORY.title)
            }
        }
    }

    fun onCategoryClicked(category: CategoryFilter) {
        // Matches by categoryType and flips the stored entry, not the argument; an unknown type
        // changes nothing, and with duplicate types only the first is toggled.
        filterList.find { it.categoryType == category.categoryType }
            ?.let {
                it.isChecked = !it.isChecked
            }
    }

    fun onApplyButtonClicked() {
        launch {
            // Preferences are re-read and only categoryFilters is replaced via copy, so other
            // filter settings stay; applying before start loaded anything saves an empty list.
            filtersService.getFilterPreferences()
                .inlineFlatMap { filter ->
                    filtersService.saveFilters(filter.copy(categoryFilters = filterList))
                    resultsPageRouter.goToResultPage()
                    Either.Right(Unit)
                }
        }
    }
}
