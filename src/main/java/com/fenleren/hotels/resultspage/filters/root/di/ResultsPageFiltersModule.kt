package com.fenleren.hotels.resultspage.filters.root.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.resultspage.filters.root.presenter.ResultsPageFiltersPresenter
import com.fenleren.hotels.resultspage.filters.root.presenter.ResultsPageFiltersView
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import org.koin.dsl.module

/**
 * Provides the presenter of the results page filters screen, built from the view and activity passed as parameters.
 */
val resultsPageFiltersModule = module {
    // factory builds a new presenter on every resolve. The parameters bind by position, so callers
    // must pass the view first and then the activity, which supplies the router.
    factory { (view: ResultsPageFiltersView, activity: AppCompatActivity) ->
        ResultsPageFiltersPresenter(
                view,
                get<FiltersService>(),
                getResultsPageRouter(activity),
                get<TagManager>()
        )
    }
}
