/*
 * Drives the brands filter screen. start() loads the saved filter preferences, copies their brand
 * list into filterList and shows it. Taps toggle entries in that list, and apply saves it back and
 * returns to the results page. The BrandFilter objects in filterList are the ones inside the
 * loaded preferences, so every toggle changes them in place. All-checked and none-checked are
 * treated as the same choice: the screen shows all-checked as none checked, and apply turns none
 * checked back into all checked.
 */
package com.fenleren.hotels.resultspage.filters.brands.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.BrandFilter
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.resultspage.router.ResultsPageRouter
import org.funktionale.either.Either

class BrandsPresenter(
    override var view: BrandsView?,
    private val filtersService: FiltersService,
    private var resultsPageRouter: ResultsPageRouter,
    private val tagManager: TagManager
) : ViewModel(),
    ViewPresenter<BrandsView> {

    /**
     * Set only when start() loads the preferences successfully; onApplyButtonClicked saves them
     * only once it is set.
     */
    lateinit var filtersPreferences: FiltersPreferences

    /**
     * Stays empty when loading fails or the preferences carry no brand list, so taps then find
     * nothing to toggle.
     */
    private val filterList = mutableListOf<BrandFilter>()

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
            // A Left result is only wrapped and discarded: the screen shows nothing, but the
            // analytics below still run.
            when (val either = filtersService.getFilterPreferences()) {
                is Either.Left -> Either.Left<DomainException, Unit>(either.l)
                is Either.Right -> {
                    filtersPreferences = either.r
                    either.r.brandFilter?.let {
                        filterList.addAll(it)
                        // When every brand is checked, show them all unchecked
                        if (filterList.all { brands -> brands.isChecked }) {
                            // Example: three brands arrive all checked, and the view shows all
                            // three unchecked; applying with none ticked rechecks all three before
                            // saving.
                            filterList.forEach { filter -> filter.isChecked = false }
                        }
                        view?.displayBrands(filterList)
                    }
                    Either.Right<DomainException, Unit>(Unit)
                }
            }
            // Runs after the load whatever its outcome, adding the screen data layer before
            // tracking the view.
            tagManager.addScreenDataLayer(
                ScreenName.SCREENSEARCHRESULTSFILTERSBRANDS.title,
                ScreenCategory.CATEGORYSEARCH.title
            )
            tagManager.trackView(ScreenName.SCREENSEARCHRESULTSFILTERSBRANDS.title)

        }
    }

    fun onBrandClicked(brand: BrandFilter) {
        // Matches by brandType rather than identity, so a brand object passed from the view
        // toggles the stored entry of the same type; unknown types are ignored.
        filterList.find { it.brandType == brand.brandType }?.also {
            it.isChecked = !it.isChecked
        }
    }

    fun onApplyButtonClicked() {
        launch {
            // With no brand selected, select all of them
            if (!filterList.any { it.isChecked }) filterList.forEach {
                it.isChecked = true
            }
            // If start() never loaded preferences, nothing is saved, but navigation below still
            // happens.
            if (::filtersPreferences.isInitialized) {
                filtersService.saveFilters(filtersPreferences.copy(brandFilter = filterList))
            }
            // Uses whichever router bindRouter set last, or the one given at construction.
            resultsPageRouter.goToResultPage()
        }
    }
}
