/*
 * Zero-argument callback that sends ResetSwipeDismiss to onUiEvent each time it runs.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

internal class ResetSwipeDismissAction(
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onUiEvent(SelectRateUiEvent.ResetSwipeDismiss)
    }

}
