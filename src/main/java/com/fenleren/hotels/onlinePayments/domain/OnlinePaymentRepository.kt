/*
 * Defines the contract for starting and confirming an online payment for a pre-booking. Each
 * suspend call returns an Either that holds a DomainException on the left when it fails. The two
 * start calls differ only in who is paying.
 */
package com.fenleren.hotels.onlinePayments.domain

import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.domain.Arranger
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface OnlinePaymentRepository {
    /**
     * Starts a payment by the guest, using their frequent guest number and consent preferences,
     * and returns gateway details with an expiry time.
     */
    suspend fun pay(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        frequentGuestNumber: String,
        onlinePayment: OnlinePayment,
        userConsentPreferences: UserCheckoutConsentPreferences,
        mitChecked: Boolean?
    ): Either<DomainException, OnlinePaymentData>

    /**
     * Starts a payment made for another guest by an arranger. Unlike pay, it takes no frequent
     * guest number or consent preferences.
     */
    suspend fun payForAnotherGuest(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        arranger: Arranger,
        onlinePayment: OnlinePayment,
        mitChecked: Boolean?
    ): Either<DomainException, OnlinePaymentData>

    /**
     * Confirms a payment using a token and optional data, and returns a string result on success.
     */
    suspend fun payConfirm(
        preBookingId: String,
        payToken: String,
        data: String?
    ): Either<DomainException, String>
}
