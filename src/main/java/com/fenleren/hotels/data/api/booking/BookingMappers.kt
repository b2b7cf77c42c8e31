/*
 * Converts booking API response objects into the domain models used by the booking, pre-booking,
 * confirmation, check-in and booking-management flows. Each top-level response mapper, such as the
 * pre-booking, booking, booking-detail and adjusted-booking ones, builds its result by calling the
 * smaller DTO mappers further down for stay, rooms, prices, customer, payments and options. The
 * mappers hold no state and can be called in any order. Missing optional values are settled here:
 * nullable flags usually become false, and nullable lists become empty or stay null, depending on
 * the mapper. Some fields also get placeholders such as a zero price, the current date or time, or
 * a zero coordinate.
 */
package com.fenleren.hotels.data.api.booking

import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBooking
import com.fenleren.hotels.bookings.cancelbooking.domain.BookingOnlinePayment
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStage
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStatus
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.VoucherAdjustedBooking
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingRestriction
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.bookings_new.myBookings.domain.Invoice
import com.fenleren.hotels.bookings_new.myBookings.domain.TotalAmounts
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.common.parseIsoTime
import com.fenleren.hotels.common.parseIsoZoneDateTime
import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.CheckoutRoom
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.CreatePreBooking
import com.fenleren.hotels.common.domain.CreditCardBookingManagement
import com.fenleren.hotels.common.domain.Customer
import com.fenleren.hotels.common.domain.ExpireDate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.Night
import com.fenleren.hotels.common.domain.OccupancyChildren
import com.fenleren.hotels.common.domain.OtherGuest
import com.fenleren.hotels.common.domain.Points
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.RateDevice
import com.fenleren.hotels.common.domain.RatePerNight
import com.fenleren.hotels.common.domain.Redemption
import com.fenleren.hotels.common.domain.RedemptionPayment
import com.fenleren.hotels.common.domain.RedemptionValue
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.domain.RoomOption
import com.fenleren.hotels.common.domain.RoomPricing
import com.fenleren.hotels.common.domain.StayBookings
import com.fenleren.hotels.common.domain.StayDates
import com.fenleren.hotels.common.domain.StayOccupancy
import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.domain.StayOptionsPrice
import com.fenleren.hotels.common.domain.VoucherBooking
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.confirmation.domain.model.BookingStatus
import com.fenleren.hotels.confirmation.domain.model.CheckoutRate
import com.fenleren.hotels.confirmation.domain.model.RoomConfirm
import com.fenleren.hotels.confirmation.domain.model.StayConfirm
import com.fenleren.hotels.data.api.booking.dto.AddressDTO
import com.fenleren.hotels.data.api.booking.dto.AddressHotelInfoDTO
import com.fenleren.hotels.data.api.booking.dto.BookingOnlinePaymentDTO
import com.fenleren.hotels.data.api.booking.dto.CardTypeDTO
import com.fenleren.hotels.data.api.booking.dto.CheckInCheckOutDTO
import com.fenleren.hotels.data.api.booking.dto.CheckoutOccupancyDTO
import com.fenleren.hotels.data.api.booking.dto.CheckoutRateDTO
import com.fenleren.hotels.data.api.booking.dto.CheckoutRoomDTO
import com.fenleren.hotels.data.api.booking.dto.CoordinatesDTO
import com.fenleren.hotels.data.api.booking.dto.CreditCardBookingManagementDTO
import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.ExpireDateDTO
import com.fenleren.hotels.data.api.booking.dto.GuaranteeTypeDTO
import com.fenleren.hotels.data.api.booking.dto.GuestDTO
import com.fenleren.hotels.data.api.booking.dto.HotelInfoDTO
import com.fenleren.hotels.data.api.booking.dto.InvoiceDTO
import com.fenleren.hotels.data.api.booking.dto.MapDTO
import com.fenleren.hotels.data.api.booking.dto.OnlinePaymentDTO
import com.fenleren.hotels.data.api.booking.dto.OnlinePaymentGatewayDTO
import com.fenleren.hotels.data.api.booking.dto.PriceDTO
import com.fenleren.hotels.data.api.booking.dto.PriceSummaryDTO
import com.fenleren.hotels.data.api.booking.dto.RatePerNightDTO
import com.fenleren.hotels.data.api.booking.dto.RatePricingDTO
import com.fenleren.hotels.data.api.booking.dto.RedemptionDTO
import com.fenleren.hotels.data.api.booking.dto.RedemptionPaymentDTO
import com.fenleren.hotels.data.api.booking.dto.RoomConfirmDTO
import com.fenleren.hotels.data.api.booking.dto.RoomOptionDTO
import com.fenleren.hotels.data.api.booking.dto.RoomPricingDTO
import com.fenleren.hotels.data.api.booking.dto.StayDTO
import com.fenleren.hotels.data.api.booking.dto.StayOptionDTO
import com.fenleren.hotels.data.api.booking.dto.StayOptionsPriceGroupedByCodeDTO
import com.fenleren.hotels.data.api.booking.dto.StreetDTO
import com.fenleren.hotels.data.api.booking.dto.TotalAmountsDTO
import com.fenleren.hotels.data.api.booking.dto.VoucherBookingDTO
import com.fenleren.hotels.data.api.booking.management.response.AdjustedBookingResponse
import com.fenleren.hotels.data.api.booking.management.response.BookingDetailResponse
import com.fenleren.hotels.data.api.booking.management.response.VoucherAdjustedBookingResponse
import com.fenleren.hotels.data.api.booking.process.response.CreatePreBookingResponse
import com.fenleren.hotels.data.api.booking.process.response.GetBookingResponse
import com.fenleren.hotels.data.api.booking.process.response.GetPreBookingResponse
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentGateway
import com.fenleren.hotels.onlinePayments.domain.PaymentData
import com.fenleren.hotels.onlinePayments.domain.VendorType
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddressStreet

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Builds the full stay view: hotel code, both dates, occupancy, rate and the date-modification
 * flag. The booking-detail and both adjusted-booking mappers use it, while the pre-booking and
 * booking mappers use the two narrower stay mappers below.
 */
fun StayDTO.toDomainBookings(): StayBookings {
    return StayBookings(
        hotelCode = hotelCode,
        checkInDate = checkInDate.parseIsoDate(),
        checkOutDate = checkOutDate.parseIsoDate(),
        occupancy = occupancy.toDomain(),
        rate = rate.toDomain(),
        ableToModifyDates = ableToModifyDates,
    )
}

fun StayDTO.toDomainOccupancy() = StayOccupancy(
    occupancy = occupancy.toDomain(),
    rate = rate.toDomain(),
)

/**
 * Returns only the check-in and check-out dates, each converted with parseIsoDate.
 */
fun StayDTO.toDomainDates() = StayDates(
    checkInDate = checkInDate.parseIsoDate(),
    checkOutDate = checkOutDate.parseIsoDate(),
)

/**
 * Builds the room shape used on the confirmation screen. A guest whose first or last name is null
 * gets an empty string for that name, while a null rewards number passes through unchanged. The
 * option stays null when the DTO has none.
 */
fun RoomConfirmDTO.toRoomConfirm(): RoomConfirm {
    return RoomConfirm(
        code = code,
        name = name,
        value = value,
        occupancy = occupancy.toDomain(),
        mainGuest = mainGuest.toDomain(),
        otherGuests = otherGuests.map { guest ->
            OtherGuest(
                firstName = guest.firstName.orEmpty(),
                lastName = guest.lastName.orEmpty(),
                rewardsNumber = guest.rewardsNumber,
            )
        },
        option = option?.toDomain(),
        priceSummary = priceSummary.toDomain(),
    )
}

/**
 * Builds the room shape used by booking management. The main guest is copied field by field into a
 * Guest. The modify, cancel and link flags become false when the DTO leaves them null, so a
 * missing flag never enables an action.
 */
fun RoomConfirmDTO.toRoomBookingManagement(): RoomBookingManagement {
    return RoomBookingManagement(
        name = name,
        code = code,
        occupancy = occupancy.toDomain(),
        mainGuest = Guest(
            firstName = mainGuest.firstName,
            lastName = mainGuest.lastName,
            rewardsNumber = mainGuest.rewardsNumber,
            email = mainGuest.email,
        ),
        otherGuests = otherGuests.map { guest ->
            OtherGuest(
                firstName = guest.firstName.orEmpty(),
                lastName = guest.lastName.orEmpty(),
                rewardsNumber = guest.rewardsNumber,
            )
        },
        comments = comments,
        option = option?.toDomain(),
        stayStatus = stayStatus,
        reservationId = reservationId,
        modificationAllowed = modificationAllowed ?: false,
        cancellationAllowed = cancellationAllowed ?: false,
        linkableAllowed = linkableAllowed ?: false,
        priceSummary = priceSummary.toDomain(),
    )
}

/**
 * Accessible descriptions are joined into one string, one per line; for example ["Grab bars",
 * "Roll-in shower"] becomes "Grab bars\nRoll-in shower". A null list stays null, and an empty list
 * gives an empty string.
 */
fun RoomOptionDTO.toDomain() = RoomOption(
    code = code,
    description = description,
    smokingAllowed = smokingAllowed,
    accessible = accessible,
    bedTypeCode = bedTypeCode,
    accessibleDescription = accessibleDescriptions?.joinToString("\n"),
)

/**
 * The hotel currency is passed into each room price so that a room without a price can still get a
 * zero amount in that currency. A null hidePointsEarned becomes false. Stay option prices with no
 * type are dropped, and a null list becomes an empty list.
 */
fun PriceSummaryDTO.toDomain() = PriceSummary(
    hotelCurrency = hotelCurrency,
    roomPrices = roomPrices.map { it.toDomain(hotelCurrency) },
    taxes = taxes?.toDomain(),
    additionalFees = additionalFees?.toDomain(),
    totalWithTax = totalWithTax?.toDomain(),
    totalPoints = totalPoints,
    averageNightlyPoints = averageNightlyPoints,
    averageNightlyPrice = averageNightlyPrice?.toDomain(),
    totalDiscountApplied = totalDiscountApplied?.toDomain(),
    subtotalDiscountApplied = subtotalDiscountApplied?.toDomain(),
    totalPointsEarned = totalPointsEarned,
    hidePointsEarned = hidePointsEarned ?: false,
    stayOptionsPrice = stayOptionsPrice?.mapNotNull { it.toDomain() }.orEmpty(),
)

/**
 * Copies the guarantee code and description unchanged.
 */
fun GuaranteeTypeDTO.toDomain() = GuaranteeType(
    code = code,
    description = description,
)

/**
 * A null title leaves treatmentTitle null; otherwise the title is resolved through
 * TreatmentTitle.fromTitle. The address is mapped only when one is present.
 */
fun CustomerDTO.toDomain() = Customer(
    treatmentTitle = title?.let { TreatmentTitle.fromTitle(it) },
    firstName = firstName,
    lastName = lastName,
    email = email,
    address = customerAddress?.toDomain(),
    phone = phone,
    rewardsNumber = rewardsNumber,
    frequentGuestNumber = frequentGuestNumber,
    bookingAgentName = bookingAgentName,
)

/**
 * Copies the four guest fields with no defaults.
 */
fun GuestDTO.toDomain() = Guest(
    firstName = firstName,
    lastName = lastName,
    rewardsNumber = rewardsNumber,
    email = email,
)

/**
 * The street is mapped only when present; the other address fields are copied as they come.
 */
fun AddressDTO.toDomain(): CustomerAddress = CustomerAddress(
    countryCode = countryCode,
    street = street?.toDomain(),
    postalCode = postalCode,
    city = city,
    state = state,
)

/**
 * Copies the street name and number.
 */
fun StreetDTO.toDomain(): CustomerAddressStreet = CustomerAddressStreet(
    name = name,
    number = number,
)

/**
 * Assembles a pre-booking from the stay, rooms and pricing. Every room is mapped with the
 * stay-level rate, so all rooms share that rate's identifier, name and breakfast flag.
 * isAppOnlyRate is null when no device is sent and true only when the device resolves to
 * RateDevice.APP. The meal plan is looked up by the name of the rate's meal plan, or by an empty
 * string when there is none. The free VIP breakfast upgrade is true only when the response sets it
 * and FeatureFlags.ENABLE_VIP_BREAKFAST is on.
 */
fun GetPreBookingResponse.toDomain() = PreBooking(
    preBookingId = preBookingId,
    hotelCode = stay.hotelCode,
    stayDates = stay.toDomainDates(),
    stayOccupancy = stay.toDomainOccupancy(),
    rooms = rooms.map { it.toDomain(stay.rate) },
    priceSummary = priceSummary.toDomain(),
    bookingNotes = bookingNotes,
    guaranteeTypes = guaranteeTypes.map { it.toDomain() },
    searchType = searchType,
    promotionCode = promotionCode,
    voucher = voucher?.toDomain(),
    voucherApplied = voucherApplied,
    cardTypes = cardTypes,
    loyaltyMembershipRequired = loyaltyMembershipRequired,
    commissionPercentage = commissionPercentage?.toFloat(),
    onlinePayments = onlinePayments?.map { it.toDomain() },
    dealOfTheDay = dealOfTheDay?.toDomain(),
    isAppOnlyRate = device?.let { RateDevice.get(it) == RateDevice.APP },
    mealPlan = MealPlan.get(stay.rate.mealPlan?.name.orEmpty()),
    stayRateCrowd = stay.rate.crowd,
    redeemable = redeemable,
    redemption = redemption?.toDomain(),
    redemptionPayment = redemptionPayment?.toDomain(),
    externalReference = externalReference,
    expirationDateTime = expirationDateTime.parseIsoZoneDateTime(),
    freeUpgradeVipBreakfast = (freeUpgradeBB ?: false) && FeatureFlags.ENABLE_VIP_BREAKFAST,
)

/**
 * A missing room price is replaced by a zero amount in the hotel currency. For example, a null
 * price with "EUR" gives Price(0f, "EUR"). Upsellings with no type are dropped, and a null list
 * becomes empty.
 */
fun RoomPricingDTO.toDomain(hotelCurrency: String) = RoomPricing(
    price = price?.toDomain() ?: Price(0f, hotelCurrency),
    points = points,
    upsellings = stayOptionsPrice?.mapNotNull { it.toDomain() }.orEmpty(),
    roomReservationId = roomReservationId,
)

/**
 * Each redemption value gets resAmount, which is the booking's amount to pay minus that value's
 * discount. For example, resAmountToPay 200 and discount 50 give 150. The index, points and
 * discount are copied unchanged.
 */
fun RedemptionDTO.toDomain() = Redemption(
    fullRedemptionPoints = fullRedemptionPoints,
    minPointsSpend = minPointsSpend,
    exchangeRate = exchangeRate,
    currencyCodeRef = currencyCodeRef,
    resAmountToPay = resAmountToPay,
    values = values.map { value ->
        RedemptionValue(
            index = value.index,
            points = value.points,
            discount = value.discount,
            resAmount = resAmountToPay - value.discount,
        )
    },
    maxRedeemNight = maxRedeemNight,
)

/**
 * Copies the redemption payment amounts, points and exchange-rate data field by field.
 */
fun RedemptionPaymentDTO.toDomain() = RedemptionPayment(
    amount = amount,
    points = points,
    convertedAmount = convertedAmount,
    exchangeRate = exchangeRate,
    currencyCodeRef = currencyCodeRef,
    exchangeRatePoints = exchangeRatePoints,
)

// Entries without a type are dropped by returning null.
fun StayOptionsPriceGroupedByCodeDTO.toDomain() = type?.let { type ->
    StayOptionsPrice(
        description = description.orEmpty(),
        price = price.toDomain(),
        type = type,
        code = code.orEmpty(),
        quantity = quantity ?: 0
    )
}

/**
 * Copies the rate identifier and type.
 */
fun RatePerNightDTO.toDomain() = RatePerNight(
    identifier = identifier,
    type = type,
)

/**
 * Amount, currency and formatted amount are all null when the DTO has no price. A points value of
 * 0 is turned into null, so only a non-zero value is kept: 1200 gives Points(1200), and 0 gives no
 * points.
 */
fun RatePricingDTO.toDomain() = Price(
    amount = price?.amount,
    currency = price?.currency,
    formattedAmount = price?.formattedAmount,
    points = points?.let { Points(it).takeIf { it.points != 0 } },
    taxIncluded = taxIncluded,
)

// Gateways that send form data are CPD, the rest go through Web2Pay.
fun OnlinePaymentGatewayDTO.toDomain() = OnlinePaymentGateway(
    token = token,
    url = url,
    name = name,
    method = method,
    vendorType = if (data != null) VendorType.CPD else VendorType.WEB2PAY,
    data = data?.map { it.toPaymentData() },
)

/**
 * Wraps one key/value entry of gateway form data, as used by the gateway mapper above.
 */
fun MapDTO.toPaymentData() = PaymentData(
    key = key,
    value = value,
)

/**
 * Copies the payment fields unchanged; the DTO's mit value is stored as mitType.
 */
fun OnlinePaymentDTO.toDomain() = OnlinePayment(
    transactionType = transactionType,
    vendor = vendor,
    amount = amount,
    currency = currency,
    key = key,
    mitType = mit,
)

/**
 * Copies the voucher code and both descriptions.
 */
fun VoucherBookingDTO.toDomain() = VoucherBooking(
    code = code,
    shortDescription = shortDescription,
    description = description,
)

/**
 * The option type is resolved with StayOptionType.get. The allowed and effective date lists are
 * parsed item by item and stay null when absent. finalPrice always starts as null here, so
 * anything that needs it must set it after mapping.
 */
fun StayOptionDTO.toDomain() = StayOption(
    code = code,
    type = StayOptionType.get(type),
    description = description,
    dailyAmount = dailyAmount.toDomain(),
    dailyAmountBeforeTax = dailyAmountBeforeTax?.toDomain(),
    totalAmount = totalAmount.toDomain(),
    totalAmountBeforeTax = totalAmountBeforeTax?.toDomain(),
    appliedToAllNights = appliedToAllNights,
    contracted = contracted,
    quantity = quantity,
    dateRequired = dateRequired,
    datesList = datesAllowedToApply?.map { it.parseIsoDate() },
    effectiveDates = effectiveDates?.map { it.parseIsoDate() },
    dataType = dataType.toDomain(),
    multiple = multiple,
    stockAvailable = stockAvailable,
    targetType = targetType.toDomain(),
    finalPrice = null,
)

/**
 * Sets only the amount, currency and formatted amount. The other Price parameters keep their
 * defaults, so points and tax inclusion are not carried over from this DTO.
 */
fun PriceDTO.toDomain() = Price(
    amount = amount,
    currency = currency,
    formattedAmount = formattedAmount,
)

/**
 * Each night's date is parsed, and its pricing and rate are mapped with the RatePricingDTO and
 * RatePerNightDTO mappers. A zero-point night therefore has no points. The rate identifier becomes
 * id.
 */
fun CheckoutRateDTO.toDomain() = CheckoutRate(
    id = identifier,
    name = name,
    type = type,
    nights = nights.map { night ->
        Night(
            date = night.date.parseIsoDate(),
            price = night.pricing.toDomain(),
            rate = night.rate.toDomain(),
        )
    },
    conditions = conditions.toDomain(),
    breakfastIncluded = breakfastIncluded,
    sourceOfBusiness = sourceOfBusiness,
    code = code,
    mealPlan = mealPlan,
)

/**
 * The room takes its id, rate name and breakfast flag from the rate passed in, not from the room
 * itself. Stay options are sorted by type. A missing roomReservationId falls back to the room rate
 * id as text, so roomRateId 42 gives "42".
 */
fun CheckoutRoomDTO.toDomain(rate: CheckoutRateDTO) = CheckoutRoom(
    id = rate.identifier,
    code = code,
    name = name,
    options = options.map { it.toDomain() },
    checkoutOccupancy = occupancy.toDomain(),
    nameRate = rate.name,
    breakfastIncluded = rate.breakfastIncluded,
    value = value,
    stayOptions = stayOptions.map { it.toDomain() }.sortedBy { it.type },
    roomRateId = roomRateId,
    roomReservationId = roomReservationId ?: roomRateId.toString(),
)

/**
 * Each entry of childrenV2 is reduced to its age; a null list stays null, and the plain children
 * field is copied as it is.
 */
fun CheckoutOccupancyDTO.toDomain(): CheckoutOccupancy = CheckoutOccupancy(
    adults = adults,
    children = children,
    childrenV2 = childrenV2?.map { OccupancyChildren(it.age) },
)

/**
 * Rooms are sorted by reservationId, so the order in the response does not carry through.
 * ableToModifyDates and crowd are read again from the stay and its rate and stored at the top
 * level as well. A restriction is resolved only when one is sent, and a null digitalKeyAvailable
 * becomes false.
 */
fun BookingDetailResponse.toDomain(): BookingDetail = BookingDetail(
    bookingId = bookingId,
    stay = stay.toDomainBookings(),
    rooms = rooms.map { it.toRoomBookingManagement() }.sortedBy { it.reservationId },
    customer = customer.toDomain(),
    priceSummary = priceSummary?.toDomain(),
    guaranteeType = guaranteeType.toDomain(),
    bookingNotes = bookingNotes,
    creditCardDetails = creditCardDetails?.toDomain(),
    searchType = searchType,
    promotionCode = promotionCode,
    voucher = voucher?.toDomain(),
    guaranteeTypes = guaranteeTypes.map { it.toDomain() },
    cardTypes = cardTypes?.map { it.toDomain() },
    loyaltyMembershipRequired = loyaltyMembershipRequired,
    ableToModifyDates = stay.ableToModifyDates,
    crowd = stay.rate.crowd,
    category = category,
    onlinePayment = onlinePayment?.toDomain(),
    restriction = bookingRestriction?.let { BookingRestriction.get(it) },
    digitalKeyAvailable = digitalKeyAvailable ?: false,
    ocicoInfo = ocicoInfo?.toDomain(),
)

/**
 * A missing card type is replaced by a CardType with empty code and name, so the result always has
 * a type object.
 */
fun CreditCardBookingManagementDTO.toDomain() = CreditCardBookingManagement(
    type = type?.toDomain() ?: CardType("", ""),
    number = number,
    expireDate = expireDate.toDomain(),
)

/**
 * Copies the expiry month and year.
 */
fun ExpireDateDTO.toDomain() = ExpireDate(
    month = month,
    year = year,
)

/**
 * Copies the invoice ids, holder, direct flag and email.
 */
fun InvoiceDTO.toDomain() = Invoice(
    ids = ids,
    holder = holder,
    direct = direct,
    email = email,
)

/**
 * Copies the card code and name.
 */
fun CardTypeDTO.toDomain() = CardType(
    code = code,
    name = name,
)

/**
 * Fills every missing hotel field with a fallback: Address.empty(), BrandType.DEFAULT,
 * Coordinate(0.0, 0.0), and the device's current time for a check-in or check-out time that is not
 * sent. Amenities are always empty here. The image URL is read without a null check.
 */
fun HotelInfoDTO.toDomain() = HotelInfo(
    code = code,
    address = address?.toDomain() ?: Address.empty(),
    brand = brand ?: BrandType.DEFAULT,
    coBrand = coBrand,
    email = email,
    image = ExternalImage(image.url),
    name = name,
    phone = phone,
    checkInTime = checkInTime?.parseIsoTime() ?: LocalTime.now(),
    checkOutTime = checkOutTime?.parseIsoTime() ?: LocalTime.now(),
    coordinates = coordinates?.toDomain() ?: Coordinate(0.0, 0.0),
    amenities = emptyList(),
)

/**
 * Copies each address field by name.
 */
fun AddressHotelInfoDTO.toDomain() = Address(
    street = street,
    city = city,
    cityCode = cityCode,
    state = state,
    stateCode = stateCode,
    zip = zip,
    country = country,
    countryCode = countryCode,
)

/**
 * Arguments are passed by name, so the order of longitude and latitude in the call does not
 * matter.
 */
fun CoordinatesDTO.toDomain() = Coordinate(
    longitude = longitude,
    latitude = latitude,
)

/**
 * Copies the refund amount, currency and partial-refund flag.
 */
fun BookingOnlinePaymentDTO.toDomain() = BookingOnlinePayment(
    refundAmount = refundAmount,
    currency = currency,
    refundIsPartial = refundIsPartial,
)

/**
 * Copies the total amounts, currency code and points.
 */
fun TotalAmountsDTO.toDomain() = TotalAmounts(
    currencyCode = currencyCode,
    points = points,
    totalWithTax = totalWithTax,
)

/**
 * Status and stage are resolved from their text with fromText. A missing check-in or check-out
 * date becomes today's date on the device.
 */
fun CheckInCheckOutDTO.toDomain() = CheckInCheckOutInfoDomain(
    bookingId = bookingId,
    status = CheckInCheckOutStatus.fromText(status),
    stage = CheckInCheckOutStage.fromText(stage),
    checkInDate = checkinDate?.parseIsoDate() ?: LocalDate.now(),
    checkOutDate = checkoutDate?.parseIsoDate() ?: LocalDate.now(),
    linkOut = linkOut,
    ocicoInfo = ocicoInfo?.toDomain(),
)

/**
 * Unlike the booking-detail mapper, this one keeps rooms in response order. It maps both the
 * adjusted price summary and, when present, the current one.
 */
fun AdjustedBookingResponse.toDomain() = AdjustedBooking(
    bookingId = bookingId,
    stay = stay.toDomainBookings(),
    rooms = rooms.map { it.toRoomBookingManagement() },
    customer = customer.toDomain(),
    priceSummary = priceSummary.toDomain(),
    priceSummaryCurrent = priceSummaryCurrent?.toDomain(),
    priceDiffModifyDate = priceDiffModifyDate,
    bookingNotes = bookingNotes,
    promotionCode = promotionCode,
    cardTypes = cardTypes?.map { it.toDomain() },
    loyaltyMembershipRequired = loyaltyMembershipRequired,
)

/**
 * Maps the booking after a voucher adjustment, reusing the same stay, room and customer mappers as
 * the other booking-management responses.
 */
fun VoucherAdjustedBookingResponse.toDomain() = VoucherAdjustedBooking(
    bookingId = bookingId,
    customer = customer.toDomain(),
    loyaltyMembershipRequired = loyaltyMembershipRequired,
    priceSummary = priceSummary.toDomain(),
    rooms = rooms.map { it.toRoomBookingManagement() },
    stay = stay.toDomainBookings(),
    promotionCode = promotionCode,
    voucher = voucher?.toDomain()
)

/**
 * Copies the new pre-booking id and the upselling flag.
 */
fun CreatePreBookingResponse.toDomain() = CreatePreBooking(
    preBookingId = preBookingId,
    canApplyUpsellings = canApplyUpsellings,
)

/**
 * Builds the confirmed booking. Occupancy, rooms and rate are grouped into a StayConfirm, while
 * dates are mapped separately. Null booking notes become an empty list. totalPointsEarned maps the
 * price summary a second time and reads its crowd points, or 0 when there are none.
 */
fun GetBookingResponse.toDomain() = Booking(
    bookingId = bookingId,
    hotelCode = stay.hotelCode,
    stayDates = stay.toDomainDates(),
    stayConfirm = StayConfirm(
        occupancy = stay.occupancy.toDomain(),
        rooms = rooms.map { it.toRoomConfirm() },
        rate = stay.rate.toDomain(),
    ),
    customer = customer.toDomain(),
    guaranteeType = GuaranteeTypeCode.get(guaranteeType),
    creditCardCode = creditCardCode,
    creditCardNumber = creditCardNumber,
    priceSummary = priceSummary.toDomain(),
    bookingNotes = bookingNotes ?: emptyList(),
    searchType = searchType,
    promotionCode = promotionCode,
    bookingStatus = BookingStatus.get(status),
    bookingComplete = complete,
    crowd = stay.rate.crowd,
    totalPointsEarned = priceSummary.toDomain().crowdPoints?.points ?: 0
)
