/*
 * Zero-argument callback that sends a GoBack event to onUiEvent when invoked.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

internal class GoBackAction(
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onUiEvent(SelectRateUiEvent.GoBack)
    }

}
