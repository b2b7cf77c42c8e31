package com.fenleren.hotels.resultspage.filters.categories.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.resultspage.filters.categories.presenter.ResultsCategoriesPresenter
import com.fenleren.hotels.resultspage.filters.categories.presenter.ResultsCategoriesView
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import org.koin.dsl.module

/**
 * Parameters must come in order view, activity, and the router is obtained from that activity. A
 * recreated activity gets the kept presenter and binds its own router.
 */
val resultsCategoriesModule = module {
    factory { (view: ResultsCategoriesView, activity: AppCompatActivity) ->
        ResultsCategoriesPresenter(
            view,
            get<FiltersService>(),
            getResultsPageRouter(activity),
            get<TagManager>()
        )
    }
}
