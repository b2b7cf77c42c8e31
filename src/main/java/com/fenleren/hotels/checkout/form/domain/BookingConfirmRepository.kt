/*
 * Declares the contract for turning a prebooking into a confirmed booking. Each method returns
 * either a DomainException or the booking id as a String.
 */
package com.fenleren.hotels.checkout.form.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.domain.Arranger
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface BookingConfirmRepository {
    /**
     * For the booker as guest; the frequent guest number and consent choices may be null.
     */
    suspend fun confirmBookingForMyself(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        frequentGuestNumber: String?,
        userConsentPreferences: UserCheckoutConsentPreferences?
    ): Either<DomainException, String>

    /**
     * For another guest; the booker is passed as an optional arranger instead of frequent guest
     * data.
     */
    suspend fun confirmBookingForAnotherGuest(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        arranger: Arranger?
    ): Either<DomainException, String>
}
