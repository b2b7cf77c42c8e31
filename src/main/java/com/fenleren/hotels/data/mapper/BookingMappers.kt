/*
 * Extension functions turn checkout domain objects into the booking API's DTOs: guests, rooms,
 * rates, cards, consents, customer details and addresses. Most copy fields one to one. Some
 * mappers call others: room preferences split one guest list into a main guest and other guests,
 * and customer details nest the address mapping. CheckoutGuest has two toDTO overloads, so passing
 * an argument or not decides which DTO comes back.
 */
package com.fenleren.hotels.data.mapper

import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.common.domain.Arranger
import com.fenleren.hotels.common.domain.CheckoutGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.CreditCardCheckout
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.ExpireDate
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.OtherGuest
import com.fenleren.hotels.common.domain.PreBookingRate
import com.fenleren.hotels.data.api.booking.dto.AddressDTO
import com.fenleren.hotels.data.api.booking.dto.ArrangerDTO
import com.fenleren.hotels.data.api.booking.dto.ConsentsDTO
import com.fenleren.hotels.data.api.booking.dto.CreditCardCheckoutDTO
import com.fenleren.hotels.data.api.booking.dto.CreditCardDetailsDTO
import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.ExpireDateDTO
import com.fenleren.hotels.data.api.booking.dto.GuestDTO
import com.fenleren.hotels.data.api.booking.dto.OtherGuestDTO
import com.fenleren.hotels.data.api.booking.dto.PreBookingRateDTO
import com.fenleren.hotels.data.api.booking.dto.RoomPreferencesDTO
import com.fenleren.hotels.data.api.booking.dto.StreetDTO
import com.fenleren.hotels.data.api.booking.dto.UserLoginDTO
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress

fun OtherGuest.toDTO() = OtherGuestDTO(
    firstName = firstName,
    lastName = lastName,
    rewardsNumber = rewardsNumber
)

fun Guest.toDTO() = GuestDTO(
    firstName = firstName,
    lastName = lastName,
    rewardsNumber = rewardsNumber,
    email = email
)

/**
 * A CheckoutMainGuest keeps its own rewards number and falls back to the argument only when that
 * number is null. Any other guest takes the argument, and email is never set.
 */
fun CheckoutGuest.toDTO(rewardsNumber: String? = null) = GuestDTO(
    firstName = name,
    lastName = surname,
    rewardsNumber = (this as? CheckoutMainGuest)?.rewardsNumber ?: rewardsNumber,
    email = null
)

/**
 * Kotlin picks this overload for a bare toDTO() call because it uses no default value, so that
 * call yields an OtherGuestDTO.
 */
fun CheckoutGuest.toDTO() = OtherGuestDTO(
    firstName = name,
    lastName = surname,
    rewardsNumber = null
)

fun PreBookingRate.toDTO() = PreBookingRateDTO(
    id = id,
    beginDate = beginDate.formatIsoDate(),
    endDate = endDate.formatIsoDate(),
    points = points
)

fun CheckoutRoomConfiguration.toDTO(rewardsNumber: String? = null) = RoomPreferencesDTO(
    comments = specialRequests,
    optionCode = currentOption?.code,
    mainGuest = guests.first().toDTO(rewardsNumber),
    otherGuests = guests.drop(1).map { it.toDTO() }
)

fun ExpireDate.toDTO() = ExpireDateDTO(
    month = month,
    year = year
)

fun CreditCardCheckout.toDTO() = CreditCardCheckoutDTO(
    code = code,
    number = number,
    expireDate = expireDate.toDTO()
)

fun Arranger.toDTO() = ArrangerDTO(
    rewardsNumber = rewardsNumber,
    frequentGuestNumber = frequentGuestNumber
)

// Expiration date comes as "MM/YY"; any missing or malformed part yields null
internal fun PaymentMethod.toCreditCardDetails() = runCatching { CreditCardDetailsDTO(
        code = cardType!!.code,
        number = cardNumber!!,
        expireDate = (expirationDate!!.split("/").map { it.toInt() }.let { ExpireDateDTO(it[0], it[1] + 2000) })
    )}.getOrNull()

/**
 * The arguments are positional, so their order must follow the ConsentsDTO constructor. Slots with
 * no matching preference are passed as null.
 */
fun UserCheckoutConsentPreferences.toDTO() = ConsentsDTO(
    null,
    radissonMarketingConsent,
    null,
    null,
    ehlMarketingConsent,
    pphMarketingConsent,
    null,
    null,
    consentEmailOCI,
    consentEmailUpsell,
    consentOCIWhatsapp
)

/**
 * crowd is sent by its value or as null, and programType is sent by its name.
 */
fun CustomerProfile.toUserLoginDTO() = UserLoginDTO(
    rewardsNumber = rewardsNumber,
    crowd = crowd?.value,
    programType = programType.name
)

/**
 * The phone is sent in its formatted form. Title, phone and the frequent guest number stay null
 * when absent.
 */
fun MyDetailsViewModel.toDTO(frequestGuestNumber: String? = null) = CustomerDTO(
    title = treatmentTitle?.toString(),
    firstName = name,
    lastName = lastName,
    email = email,
    customerAddress = completeAddress.toDTO(),
    phone = telephone?.formattedNumber,
    rewardsNumber = radissonRewardsNumber,
    frequentGuestNumber = frequestGuestNumber,
    bookingAgentName = travelAgencyName
)

/**
 * A StreetDTO is built only when a street exists, and otherwise street is null.
 */
fun CustomerAddress.toDTO() = AddressDTO(
    street = street?.let { StreetDTO(it.name, it.number) },
    postalCode = postalCode,
    city = city,
    state = state,
    countryCode = countryCode
)
