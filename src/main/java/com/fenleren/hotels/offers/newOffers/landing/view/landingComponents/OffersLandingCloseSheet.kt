/*
 * Suspends until the given bottom sheet state has animated the sheet to hidden.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.material.ModalBottomSheetState

suspend fun closeSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
