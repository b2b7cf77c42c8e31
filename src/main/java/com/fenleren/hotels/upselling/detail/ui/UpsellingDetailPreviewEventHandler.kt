/*
 * Supplies one shared, stateless handler that accepts any UI event and has no effect on anything.
 */
package com.fenleren.hotels.upselling.detail.ui

private object UpsellingDetailPreviewEventHandler: (UpsellingDetailUIEvent) -> Unit {
    override fun invoke(event: UpsellingDetailUIEvent) {
        // Preview ignores UI events
    }
}
