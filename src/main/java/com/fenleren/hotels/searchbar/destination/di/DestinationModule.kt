/*
 * Koin module for destination search. It keeps one shared DestinationService, built from three
 * injected dependencies, and creates a new DestinationPresenter on each request.
 */
package com.fenleren.hotels.searchbar.destination.di

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getSearchBarRouter
import com.fenleren.hotels.destinations.domain.DestinationService
import com.fenleren.hotels.searchbar.destination.presenter.DestinationPresenter
import com.fenleren.hotels.searchbar.destination.presenter.DestinationView
import com.fenleren.hotels.searchbar.destination.view.DestinationArgs

import org.koin.dsl.module

val destinationModule = module {
    single {
        DestinationService(
            get(),
            get(),
            get()
        )
    }
    // Callers must pass view, activity, preferences and args as parameters in exactly this order,
    // because they are destructured by position. The activity supplies both routers, and the
    // remaining presenter arguments are resolved from the graph.
    factory { (view: DestinationView, activity: AppCompatActivity, preferences: SearchPreferences, args: DestinationArgs) ->
        DestinationPresenter(
            view,
            get(),
            preferences,
            args,
            getRouter(activity),
            getSearchBarRouter(activity),
            get(),
            get(),
            get(),
            get()
        )
    }
}
