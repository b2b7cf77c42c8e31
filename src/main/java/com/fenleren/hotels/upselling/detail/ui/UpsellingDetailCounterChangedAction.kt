/*
 * Turns each new counter value into an OnCounterChanged event that carries that count unchanged to
 * the handler.
 */
package com.fenleren.hotels.upselling.detail.ui

private class UpsellingDetailCounterChangedAction(
    private val onUIEvent: (UpsellingDetailUIEvent) -> Unit
): (Int) -> Unit {
    override fun invoke(count: Int) {
        onUIEvent.invoke(UpsellingDetailUIEvent.OnCounterChanged(count))
    }
}
