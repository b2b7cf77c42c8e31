/*
 * Registers navigation dependencies with Koin: one shared repository, a navigator built from an
 * optional ComponentCallbacks parameter, and a view model that gets both, passing its activity on
 * so the navigator can use it.
 */
package com.fenleren.hotels.navigation

import android.content.ComponentCallbacks
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.NavigatorDestination
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.navigation.NavigatorRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val navigatorModule = module {
    // A single, so every view model built here gets the same repository instance.
    single<NavigatorRepository> { NavigatorRepositoryImpl() }

    // Needed to get context out of koin get parameter
    single<Navigator<NavigatorDestination>>(qualifier = TypeQualifier(type = NavigatorDestination::class)) {
        // getOrNull yields null when no ComponentCallbacks parameter is passed; as a single, only
        // the first resolution's parameters are used.
        FlowNavigator(it.getOrNull<ComponentCallbacks>())
    }

    // AppCompatActivity must always be passed as the first parameter
    @Suppress("UNCHECKED_CAST")
    viewModel { (activity: AppCompatActivity) ->
        NavigatorViewModel(
            repository = get(),
            navigator = get(qualifier = TypeQualifier(type = NavigatorDestination::class)) {
                // An AppCompatActivity is a ComponentCallbacks, so this is the value getOrNull
                // finds above.
                parametersOf(activity)
            }
        )
    }
}
