/*
 * Hosts the offers feature's Compose navigation. One navigator, taken from Koin under the
 * OffersDestination qualifier unless one is passed in, drives a nav host that starts at Landing
 * and holds the landing and multi-hotel graphs.
 */
package com.fenleren.hotels.offers.newOffers.view

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.offers.newOffers.landing.view.Landing
import com.fenleren.hotels.offers.newOffers.landing.view.landing
import com.fenleren.hotels.offers.newOffers.multihotel.view.multihotel
import org.koin.compose.koinInject
import org.koin.core.qualifier.TypeQualifier

@Composable
fun NewOffersComponent(
    navigator: Navigator<OffersDestination> = koinInject(qualifier = TypeQualifier(OffersDestination::class))
) {
    val navHostController: NavHostController = rememberNavHostController(navigator)
    // System back calls navigator.backTo, the same call the screens' own back actions use.
    BackHandler {
        navigator.backTo()
    }
    AnimatedNavHost(
        navController = navHostController,
        startDestination = Landing
    ) {
        landing()
        multihotel()
    }
}
