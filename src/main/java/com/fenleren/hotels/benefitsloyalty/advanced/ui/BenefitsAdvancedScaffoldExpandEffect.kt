/*
 * Opens the scaffold's bottom sheet fully; expand suspends, so it must run inside a coroutine.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.material.BottomSheetScaffoldState

private class BenefitsAdvancedScaffoldExpandEffect(
    private val scaffoldState: BottomSheetScaffoldState,
) {
    suspend fun expand() {
        scaffoldState.bottomSheetState.expand()
    }
}
