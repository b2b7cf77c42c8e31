/*
 * Expands a scaffold's bottom sheet each time this no-argument callback is invoked.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetExpandAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        // expand() suspends, so it runs in a launched coroutine and invoke returns at once.
        coroutineScope.launch {
            bottomSheetState.bottomSheetState.expand()
        }
    }
}
