/*
 * Registers the search feature's Koin definitions: four view models and one navigator. Each view
 * model gets the same Navigator<SearchDestination>, looked up by the SearchDestination qualifier,
 * so they all share one navigation state. With createdAtStart false, nothing here is built until
 * first asked for.
 */
package com.fenleren.hotels.revamp.search.di

import android.content.ComponentCallbacks
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.revamp.search.calendar.ui.CalendarViewModel
import com.fenleren.hotels.revamp.search.destinations.ui.DestinationViewModel
import com.fenleren.hotels.revamp.search.expanded.ui.SearchExpandedViewModel
import com.fenleren.hotels.revamp.search.ui.SearchDestination
import com.fenleren.hotels.revamp.search.ui.SearchViewModel
import com.fenleren.hotels.searchbar.destination.view.DestinationArgs
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val searchModule = module(createdAtStart = false) {

    viewModel {
        SearchViewModel(get(qualifier<SearchDestination>()))
    }

    // Parameters are matched by position, so callers must pass the activity first and the args
    // second.
    viewModel { (activity: AppCompatActivity, args: DestinationArgs) ->
        DestinationViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            args,
            getRouter(activity),
            get(qualifier<SearchDestination>()),
        )
    }

    // The activity goes first and the NavController second; the controller is handed to the view
    // model unchanged.
    viewModel { (activity: AppCompatActivity, controller: NavController) ->
        SearchExpandedViewModel(
            get(),
            get(),
            get(),
            get(qualifier<SearchDestination>()),
            getRouter(activity),
            controller,
        )
    }

    // The Boolean parameter becomes the view model's first constructor argument.
    viewModel { (activity: AppCompatActivity, flag: Boolean) ->
        CalendarViewModel(flag, get(), getRouter(activity), get(qualifier<SearchDestination>()))
    }

    // As a single, this is built once, on the first request; parameters sent with later requests
    // are ignored.
    single<Navigator<SearchDestination>>(qualifier<SearchDestination>()) {
        // The ComponentCallbacks is taken from the request's parameters and is null when none was
        // passed.
        FlowNavigator(it.getOrNull<ComponentCallbacks>())
    }
}
