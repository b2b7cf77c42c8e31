/*
 * Tells Koin how to build the sort-by presenter, taking the view and activity as parameters at
 * request time and the other dependencies from the container.
 */
package com.fenleren.hotels.resultspage.filters.sortby.di

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.resultspage.filters.sortby.presenter.SortByFiltersPresenter
import com.fenleren.hotels.resultspage.filters.sortby.presenter.SortByFiltersView
import com.fenleren.hotels.resultspage.root.domain.FiltersService

import org.koin.dsl.module

val sortByFiltersModule = module {
    // A factory yields a new presenter on every request, with a router built from the passed
    // activity.
    factory { (view: SortByFiltersView, activity: AppCompatActivity) ->
        SortByFiltersPresenter(
            view,
            get<FiltersService>(),
            get<SearchPreferencesRepository>(),
            getResultsPageRouter(activity),
            get<TagManager>()
        )
    }
}
