/*
 * Supplies the composable bodies for the two screens of the points-transfer flow, each given the
 * NavBackStackEntry of its destination. Both install a BackHandler that finishes the hosting
 * activity instead of popping the back stack. The confirmation body rebuilds its arguments from
 * the entry's bundle, using the keys defined on PointsTransferDestination.Confirmation.
 */
package com.fenleren.hotels.profile.points_transfer.ui

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.main.view.getActivity
import com.fenleren.hotels.profile.points_transfer.confirmation.ui.PointsTransferConfirmationArgs
import com.fenleren.hotels.profile.points_transfer.confirmation.ui.PointsTransferConfirmationScreen
import com.fenleren.hotels.profile.points_transfer.transfer.ui.PointsTransferScreen

// Back press on either screen of the flow closes the hosting activity.
internal val transferScreenContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val activity: AppCompatActivity? = getActivity()
    BackHandler { activity?.finish() }
    PointsTransferScreen()
}

/**
 * A null bundle falls back to an empty string or 0 through the elvis operators, and Bundle.getInt
 * also returns 0 for a missing key, so the screen never receives null.
 */
internal val confirmationScreenContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val activity: AppCompatActivity? = getActivity()
    BackHandler { activity?.finish() }

    PointsTransferConfirmationScreen(
        PointsTransferConfirmationArgs(
            radissonRewardsNumber = navBackStackEntry.arguments?.getString(PointsTransferDestination.Confirmation.ARGS_RADISSON_REWARDS_NUMBER) ?: "",
            quantityOfPoints = navBackStackEntry.arguments?.getInt(PointsTransferDestination.Confirmation.ARGS_QUANTITY_OF_POINTS) ?: 0,
            availablePoints = navBackStackEntry.arguments?.getInt(PointsTransferDestination.Confirmation.ARGS_AVAILABLE_POINTS) ?: 0,
        )
    )
}
