/*
 * A shared zero-argument callback object whose invocation does nothing.
 */
package com.fenleren.hotels.profile.travel_information.view

internal object AddTravelDocumentComponentPreviewLambda : (() -> Unit) {
    override fun invoke() {
        // no-op
    }
}
