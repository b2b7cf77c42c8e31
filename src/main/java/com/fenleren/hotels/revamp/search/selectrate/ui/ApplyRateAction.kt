/*
 * Function object that sends a single ApplyRate event to onUiEvent when invoked.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

internal class ApplyRateAction(
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onUiEvent(SelectRateUiEvent.ApplyRate)
    }

}
