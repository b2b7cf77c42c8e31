/*
 * Holds the request body for the online payment gateway call, built either from ready DTO fields
 * or through the internal secondary constructor that converts checkout domain objects. That
 * constructor maps the user details, each room configuration and the optional consent preferences
 * through toDTO extensions, and takes the guarantee type code from the chosen payment method. The
 * arranger, online payment and mitChecked flag pass through unchanged, with mitChecked becoming
 * isMit.
 */
package com.fenleren.hotels.data.api.booking.process.request

import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode
import com.fenleren.hotels.data.api.booking.dto.ArrangerDTO
import com.fenleren.hotels.data.api.booking.dto.ConsentsDTO
import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.RoomPreferencesDTO
import com.fenleren.hotels.data.mapper.toDTO
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment

data class GetOnlinePaymentGatewayRequest(
    val customer: CustomerDTO,
    val arranger: ArrangerDTO?,
    val rooms: List<RoomPreferencesDTO>,
    val guaranteeType: GuaranteeTypeCode,
    val onlinePayment: OnlinePayment,
    val consents: ConsentsDTO?,
    val isMit: Boolean?
) {
    /**
     * Rooms keep their input order because map preserves it, and null consent preferences give
     * null consents.
     */
    internal constructor(
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        arranger: ArrangerDTO?,
        onlinePayment: OnlinePayment,
        userConsentPreferences: UserCheckoutConsentPreferences?,
        mitChecked: Boolean?
    ) : this(
        userDetails.toDTO(),
        arranger,
        roomConfigurations.map { it.toDTO() },
        paymentDetails.guaranteeType.code,
        onlinePayment,
        userConsentPreferences?.toDTO(),
        mitChecked
    )
}
