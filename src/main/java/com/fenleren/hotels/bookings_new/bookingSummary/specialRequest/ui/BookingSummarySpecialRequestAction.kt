/*
 * Defines the three user actions the special-request screen sends to its view model: editing the
 * text, dismissing an error and saving.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui

sealed class BookingSummarySpecialRequestAction {
    class UpdateSpecialRequest(val newText: String) : BookingSummarySpecialRequestAction()
    data object DismissError : BookingSummarySpecialRequestAction()
    data object SaveChanges : BookingSummarySpecialRequestAction()
}
