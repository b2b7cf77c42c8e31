/*
 * Sets up a navigation host that starts at the Transfer route and registers two routes. Each
 * route's screen is drawn by a shared content value, transferScreenContent or
 * confirmationScreenContent. Moving between them goes through the injected navigator.
 */
package com.fenleren.hotels.profile.points_transfer.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import org.koin.compose.koinInject
import org.koin.core.qualifier.TypeQualifier

/**
 * The points transfer flow: the transfer form, then its confirmation, driven by the Koin navigator
 * qualified by the PointsTransferDestination type.
 */
@Composable
fun PointsTransferNavigationComponent(
    navigator: Navigator<PointsTransferDestination> = koinInject(TypeQualifier(PointsTransferDestination::class)),
) {
    val navController = rememberNavHostController(navigator)

    AnimatedNavHost(
        navController = navController,
        route = PointsTransferDestination.Transfer,
    ) {
        composable(PointsTransferDestination.Transfer.route, content = transferScreenContent)
        // Confirmation declares three typed arguments: the rewards number as a string and two
        // point counts as ints. Navigation parses the route's values into those types before the
        // screen reads them.
        composable(
            PointsTransferDestination.Confirmation.route,
            arguments = listOf(
                navArgument(PointsTransferDestination.Confirmation.ARGS_RADISSON_REWARDS_NUMBER) { type = NavType.StringType },
                navArgument(PointsTransferDestination.Confirmation.ARGS_QUANTITY_OF_POINTS) { type = NavType.IntType },
                navArgument(PointsTransferDestination.Confirmation.ARGS_AVAILABLE_POINTS) { type = NavType.IntType },
            ),
            content = confirmationScreenContent,
        )
    }
}
