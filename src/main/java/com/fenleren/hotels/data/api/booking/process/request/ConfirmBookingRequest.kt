/*
 * Builds the body for confirming a pre-booking from checkout state, mapping user details, rooms
 * and payment through the toDTO and toCreditCardDetails extensions. The two secondary constructors
 * serve different flows. One carries an arranger and no consents. The other has no arranger but
 * carries a frequent guest number, per-room rewards numbers and consents.
 */
package com.fenleren.hotels.data.api.booking.process.request

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.data.api.booking.dto.ArrangerDTO
import com.fenleren.hotels.data.api.booking.dto.ConsentsDTO
import com.fenleren.hotels.data.api.booking.dto.CreditCardDetailsDTO
import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.RoomPreferencesDTO
import com.fenleren.hotels.data.mapper.toCreditCardDetails
import com.fenleren.hotels.data.mapper.toDTO

/**
 * These fields form the confirmation body, and arranger, creditCardDetails and consents may be
 * null.
 */
data class ConfirmBookingRequest(
    val customer: CustomerDTO,
    val arranger: ArrangerDTO?,
    val rooms: List<RoomPreferencesDTO>,
    val guaranteeType: String,
    val creditCardDetails: CreditCardDetailsDTO?,
    val consents: ConsentsDTO?,
) {
    /**
     * The customer is mapped without a frequent guest number and the rooms without rewards
     * numbers, and consents are always null here.
     */
    internal constructor(
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        arranger: ArrangerDTO?
    ) : this(
        customer = userDetails.toDTO(),
        arranger = arranger,
        rooms = roomConfigurations
            .map { it.toDTO() },
        guaranteeType = paymentDetails.guaranteeType.code.name,
        creditCardDetails = paymentDetails.toCreditCardDetails(),
        consents = null
    )

    /**
     * The arranger is always null here, and the frequent guest number is folded into the customer.
     */
    internal constructor(
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        frequentGuestNumber: String?,
        userConsents: ConsentsDTO?
    ) : this(
        customer = userDetails.toDTO(frequentGuestNumber),
        arranger = null,
        rooms = roomConfigurations
            .map { roomConfig ->
                val lead = roomConfig.guests.first() as? CheckoutMainGuest
                // The rewards number comes from the room's first guest only when that guest is a
                // CheckoutMainGuest, and is null otherwise. first() throws NoSuchElementException
                // on a room with no guests.
                roomConfig.toDTO(lead?.rewardsNumber)
            },
        guaranteeType = paymentDetails.guaranteeType.code.name,
        creditCardDetails = paymentDetails.toCreditCardDetails(),
        consents = userConsents
    )
}
