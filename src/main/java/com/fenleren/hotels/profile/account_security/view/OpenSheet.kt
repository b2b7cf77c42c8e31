/*
 * Shows the given bottom sheet, suspending until it finishes; needs a coroutine.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.material.ModalBottomSheetState

suspend fun openSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
