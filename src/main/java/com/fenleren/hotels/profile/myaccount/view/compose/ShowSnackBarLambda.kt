package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda that asks [BottomSheetScaffoldState.snackbarHostState] to
 * display [text] as a Snackbar.
 *
 * `snackbarHostState.showSnackbar` is a `suspend` function, so it is
 * launched in [coroutineScope].
 */
class ShowSnackBarLambda(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: BottomSheetScaffoldState,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // One launch per call: showSnackbar suspends until dismissed and shows one at a time, so
        // invoke returns at once and texts queue.
        coroutineScope.launch {
            bottomSheetState.snackbarHostState.showSnackbar(text)
        }
    }
}
