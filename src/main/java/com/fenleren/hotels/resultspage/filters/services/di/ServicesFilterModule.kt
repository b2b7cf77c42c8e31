/*
 * Declares how Koin builds a ServicesPresenter as a factory, so every lookup creates a new
 * presenter wired to container services and to a router for the given activity.
 */
package com.fenleren.hotels.resultspage.filters.services.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.resultspage.filters.services.presenter.ServicesPresenter
import com.fenleren.hotels.resultspage.filters.services.presenter.ServicesView
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import org.koin.dsl.module

val servicesFilterModule = module {
    // Parameters are matched by position, so callers pass the view first and the activity second.
    factory { (servicesView: ServicesView, activity: AppCompatActivity) ->
        ServicesPresenter(
            view = servicesView,
            filtersService = get<FiltersService>(),
            resultsPageRouter = getResultsPageRouter(activity),
            tagManager = get<TagManager>()
        )
    }
}
