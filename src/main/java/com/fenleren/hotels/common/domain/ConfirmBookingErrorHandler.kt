/*
 * Error callback for booking confirmation that hands each DomainException to the checkout state
 * model's onConfirmBookingError, together with the details view model captured at construction.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.domain.exception.DomainException

internal class ConfirmBookingErrorHandler(
    private val model: CheckoutStateViewModel,
    private val detailsViewModel: MyDetailsViewModel
) : (DomainException) -> Unit {

    override fun invoke(exception: DomainException) {
        model.onConfirmBookingError(exception, detailsViewModel)
    }
}
