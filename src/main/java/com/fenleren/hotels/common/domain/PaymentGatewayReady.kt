/*
 * Success callback for online payment setup that stores adjusted gateway data on the checkout
 * model, starts emitting the pre-booking expiration, then opens the third-party payment flow.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentData

internal class PaymentGatewayReady(
    private val model: CheckoutStateViewModel,
    private val onlinePayment: OnlinePayment,
    private val enrollChecked: Boolean,
    private val loyaltyMembershipRequired: Boolean,
    private val openThirdPartyPayment: () -> Unit
) : (OnlinePaymentData) -> Unit {

    override fun invoke(onlinePaymentData: OnlinePaymentData) {
        // The copy replaces enrollGuest, vendorType and isLoyaltyMembershipRequired with the
        // values captured here and keeps the other gateway fields as received.
        model.paymentGatewayData.value = onlinePaymentData.onlinePaymentGateway.copy(
            enrollGuest = enrollChecked,
            vendorType = onlinePayment.vendor,
            isLoyaltyMembershipRequired = loyaltyMembershipRequired
        )
        // emitPreBookingExpiration is suspending, so this non-suspending callback runs it through
        // model.launch.
        model.launch { emitPreBookingExpiration(model, onlinePaymentData) }
        openThirdPartyPayment()
    }
}
