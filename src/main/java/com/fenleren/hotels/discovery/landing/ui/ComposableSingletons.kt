/*
 * Holds four composable lambdas, one per discovery destination, each reading its NavBackStackEntry
 * arguments and rendering one screen; the landing and promocode screens resolve the hosting
 * activity at composition time.
 */
package com.fenleren.hotels.discovery.landing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.discovery.filters.ui.DiscoveryFiltersScreen
import com.fenleren.hotels.discovery.promocode.ui.DiscoveryPromocodeComponent
import com.fenleren.hotels.discovery.promocode.ui.DiscoveryPromocodeViewModel
import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.discovery.search.ui.DiscoverySearchComponent
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Suppress("ktlint")
object ComposableSingletonsDiscoveryLandingNavigationKt {
    internal val landingScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        val activity = getActivity()
        BackHandler(false) {
            activity?.finish()
        }
        DiscoveryLandingComponent {
            activity?.finish()
        }
    }

    internal val promocodeScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        val promocode = it.arguments?.getString("promocode") ?: ""
        val activity = getActivity()
        val model: DiscoveryPromocodeViewModel = koinViewModel(parameters = { parametersOf(activity) })
        DiscoveryPromocodeComponent(promocode, model)
    }

    /**
     * Both a missing cityCode and one that matches no DiscoverySearchOrigin constant name exactly,
     * via valueOf, throw during composition.
     */
    internal val searchScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        val cityCode = it.arguments?.getString("cityCode")
            ?: throw IllegalStateException("Missing mandatory argument cityCode")
        DiscoverySearchComponent(DiscoverySearchOrigin.valueOf(cityCode))
    }

    /**
     * Reads nothing from the back stack entry.
     */
    internal val filtersScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        DiscoveryFiltersScreen()
    }

}
