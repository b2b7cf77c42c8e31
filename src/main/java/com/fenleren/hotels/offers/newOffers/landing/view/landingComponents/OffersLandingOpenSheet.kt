/*
 * Suspends until the given bottom sheet state has animated the sheet to shown, so it must run
 * inside a coroutine.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.material.ModalBottomSheetState

suspend fun openSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
