/*
 * Wraps the event handler as a no-argument callback that emits OnCTAClicked each time it is
 * invoked.
 */
package com.fenleren.hotels.upselling.detail.ui

private class UpsellingDetailCtaClickedAction(
    private val onUIEvent: (UpsellingDetailUIEvent) -> Unit
): () -> Unit {
    override fun invoke() {
        onUIEvent.invoke(UpsellingDetailUIEvent.OnCTAClicked)
    }
}
