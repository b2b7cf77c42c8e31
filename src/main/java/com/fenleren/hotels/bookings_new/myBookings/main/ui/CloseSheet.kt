/*
 * Hides a modal bottom sheet when invoked as a plain no-argument callback.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class CloseSheet(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        // The hide call suspends while the sheet animates, so it runs in the supplied scope
        // instead of blocking the caller.
        scope.launch {
            sheetState.hide()
        }
    }
}
