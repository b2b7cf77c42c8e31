/*
 * Registers Koin bindings for the occupancy screen: a view model built fresh on each request from
 * the caller's parameters, and one service instance that is shared.
 */
package com.fenleren.hotels.revamp.search.occupancy.di

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.revamp.search.occupancy.domain.SearchOccupancyService
import com.fenleren.hotels.revamp.search.occupancy.ui.SearchOccupancyViewModel
import com.fenleren.hotels.revamp.search.ui.SearchDestination
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val searchOccupancyModule = module {
    // Parameters are matched by position, so callers pass the activity first and then the
    // NavController; the navigator is resolved only from a binding registered under the
    // SearchDestination type qualifier.
    factory { (activity: AppCompatActivity, navController: NavController) ->
        SearchOccupancyViewModel(
            get(),
            get(),
            get(),
            get<Navigator<SearchDestination>>(TypeQualifier(SearchDestination::class)),
            navController,
            getRouter(activity),
        )
    }

    single {
        SearchOccupancyService(
            prefRepository = get(),
        )
    }
}
