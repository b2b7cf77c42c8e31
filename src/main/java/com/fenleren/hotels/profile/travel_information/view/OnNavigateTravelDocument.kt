/*
 * Wraps a TravelInfoAction handler as a no-argument callback that always sends
 * NavigateTravelDocument.
 */
package com.fenleren.hotels.profile.travel_information.view

internal class OnNavigateTravelDocument(
    private val onAction: (TravelInfoAction) -> Unit,
) : (() -> Unit) {
    override fun invoke() {
        onAction(TravelInfoAction.NavigateTravelDocument)
    }
}
