/*
 * Callback that receives a booking id and asks the checkout router to open confirmation, passing
 * along the enrollment and loyalty flags captured at construction.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.CheckoutStateViewModel

internal class ConfirmationNavigator(
    private val model: CheckoutStateViewModel,
    private val enrollChecked: Boolean,
    private val loyaltyMembershipRequired: Boolean
) : (String) -> Unit {

    override fun invoke(bookingId: String) {
        model.router.navigateToConfirmation(bookingId, enrollChecked, loyaltyMembershipRequired)
    }
}
