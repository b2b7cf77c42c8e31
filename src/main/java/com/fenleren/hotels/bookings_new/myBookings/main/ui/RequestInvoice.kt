/*
 * Requests an invoice through the bookings service, tracking progress with the isLoadingInvoice
 * flag.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.bookings_new.myBookings.domain.Invoice
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

internal suspend fun requestInvoice(
    invoice: Invoice,
    viewModel: MyBookingsMainViewModel,
) {
    // Null ids end the call before any state change, so the loading flag is never set.
    val invoiceIds: List<String> = invoice.ids ?: return
    with(viewModel) {
        _state.update { it.copy(isLoadingInvoice = true) }
        // Only a Right result opens the request-invoice dialog; a Left result just clears the
        // loading flag.
        when (bookingsService.requestInvoice(invoiceIds)) {
            is Either.Right -> _state.update { it.copy(showRequestInvoiceDialog = true, isLoadingInvoice = false) }
            is Either.Left -> _state.update { it.copy(isLoadingInvoice = false) }
        }
    }
}
