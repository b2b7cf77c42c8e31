/*
 * A callable object that, given a coroutine scope, launches a coroutine in it to show the wrapped
 * modal bottom sheet, since show suspends.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(
    ExperimentalMaterialApi::class
)
internal class ShowSheetHandler(
    private val state:
    ModalBottomSheetState
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            state.show()
        }
    }
}
