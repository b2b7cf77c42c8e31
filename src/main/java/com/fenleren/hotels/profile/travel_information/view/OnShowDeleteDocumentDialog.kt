/*
 * Wraps a TravelInfoAction handler as a no-argument callback that always sends
 * ShowDeleteDocumentDialog.
 */
package com.fenleren.hotels.profile.travel_information.view

internal class OnShowDeleteDocumentDialog(
    private val onAction: (TravelInfoAction) -> Unit,
) : (() -> Unit) {
    override fun invoke() {
        onAction(TravelInfoAction.ShowDeleteDocumentDialog)
    }
}
