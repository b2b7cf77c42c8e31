/*
 * Zero-argument callback that sends ClearRateSelection to onUiEvent each time it is invoked.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

internal class ClearRateSelectionAction(
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onUiEvent(SelectRateUiEvent.ClearRateSelection)
    }

}
