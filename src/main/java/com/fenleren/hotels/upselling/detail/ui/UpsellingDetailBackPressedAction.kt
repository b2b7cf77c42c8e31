/*
 * Turns a no-argument callback into an OnBackPressed event that is sent to the given UI event
 * handler.
 */
package com.fenleren.hotels.upselling.detail.ui

private class UpsellingDetailBackPressedAction(
    private val onUIEvent: (UpsellingDetailUIEvent) -> Unit
): () -> Unit {
    override fun invoke() {
        onUIEvent.invoke(UpsellingDetailUIEvent.OnBackPressed)
    }
}
