/*
 * Error callback for payment confirmation that publishes the DomainException on the model's
 * errorState and then sets loadingState to false.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.domain.exception.DomainException

internal class ConfirmPaymentErrorHandler(
    private val model: CheckoutStateViewModel
) : (DomainException) -> Unit {

    override fun invoke(exception: DomainException) {
        model.errorState.value = exception
        model.loadingState.value = false
    }
}
