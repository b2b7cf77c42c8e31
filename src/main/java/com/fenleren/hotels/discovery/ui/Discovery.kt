/*
 * Hosts the discovery flow. The composable builds a nav controller from an injected navigator,
 * sends system back presses to that navigator, and registers only the landing destination, which
 * receives the optional voucher code and promotion id.
 */
package com.fenleren.hotels.discovery.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.discovery.landing.ui.landing
import org.koin.compose.koinInject
import org.koin.core.qualifier.TypeQualifier

@Composable
fun DiscoveryComponent(
    navigator: Navigator<DiscoveryDestination> = koinInject(TypeQualifier(DiscoveryDestination::class)),
    route: ComposeRoute,
    voucherCode: String?,
    promotionId: String?,
) {
    val navController = rememberNavHostController(navigator)

    // While this is composed, system back is intercepted here and goes to navigator.backTo()
    // instead of the default back behaviour.
    BackHandler {
        navigator.backTo()
    }

    AnimatedNavHost(
        navController = navController,
        route = route,
    ) {
        landing(voucherCode, promotionId)
    }
}
