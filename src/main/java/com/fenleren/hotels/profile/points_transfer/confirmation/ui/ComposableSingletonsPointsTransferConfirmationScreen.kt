package com.fenleren.hotels.profile.points_transfer.confirmation.ui

import androidx.compose.runtime.Composable

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.RadissonToolbar

/**
 * Keeping lambdas in an object means each is built once and reused across recompositions.
 */
internal object ComposableSingletonsPointsTransferConfirmationScreen {
    // Top bar of the confirmation screen, shown without a back action
    val topBar: @Composable () -> Unit = {
        RadissonToolbar(
            R.string.appRewardsTransferConfirmTitle,
            backIcon = null,
        )
    }
}
