/*
 * Maps availability API responses and DTOs to domain models through extension functions that call
 * each other for nested parts. For example, a discount night maps its pricing and its
 * rate-per-night, and each hotel's minimum rates map their cash, points and cash-and-points
 * entries, each with its deal of the day. Optional DTO fields mostly pass through as null, while
 * nullable flags such as crowdDiscount, memberOnly, professional and the tax-inclusive flags fall
 * back to false. The functions keep no shared state: each reads only its receiver and, for
 * RateDTO, its arguments.
 */
package com.fenleren.hotels.data.api.availability

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.common.domain.Night
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.Points
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.RatePerNight
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.data.api.availability.dto.DiscountNightDTO
import com.fenleren.hotels.data.api.availability.dto.DiscountRatePricingDTO
import com.fenleren.hotels.data.api.availability.dto.ExchangeRateDTO
import com.fenleren.hotels.data.api.availability.dto.HotelMinimumRatesDTO
import com.fenleren.hotels.data.api.availability.dto.HotelPriceFromDTO
import com.fenleren.hotels.data.api.availability.dto.PointsDTO
import com.fenleren.hotels.data.api.availability.dto.PriceDTO
import com.fenleren.hotels.data.api.availability.dto.PricePointsDateDTO
import com.fenleren.hotels.data.api.availability.dto.PriceWithTaxesDTO
import com.fenleren.hotels.data.api.availability.dto.RateDTO
import com.fenleren.hotels.data.api.availability.dto.RatePerNightDTO
import com.fenleren.hotels.data.api.availability.response.DiscoveryPromocodeResponse
import com.fenleren.hotels.data.api.availability.response.OffersMinimumPricesResponse
import com.fenleren.hotels.discovery.promocode.domain.DiscoveryPromocode
import com.fenleren.hotels.roomdisplay.root.domain.TotalPriceTax

/**
 * Each of the four date strings is parsed only when present, so a missing date stays null instead
 * of reaching parseIsoDate.
 */
fun DiscoveryPromocodeResponse.toDomain() = DiscoveryPromocode(
    bookingEndDate = bookingEndDate?.parseIsoDate(),
    bookintStartDate = bookingStartDate?.parseIsoDate(),
    promocode = promoCode,
    promocodeShortDesc = promoCodeShortDesc,
    promotionId = promotionId,
    reservationEndDate = reservationEndDate?.parseIsoDate(),
    reservationStartDate = reservationStartDate?.parseIsoDate(),
    validateIdentity = validateIdentity
)


/**
 * Each hotel entry is converted first, and the result goes into the domain object with the
 * top-level priceFrom amount, currency and formatted text. taxIncluded is taken from the response
 * itself, not from priceFrom.
 */
fun OffersMinimumPricesResponse.toDomain(): OfferPrice {
    val parsedHotelList = hotels.map {
        it.toDomain()
    }
    return OfferPrice(
        amount = priceFrom.amount,
        currency = priceFrom.currency,
        hotels = parsedHotelList,
        taxIncluded = taxIncluded,
        formattedAmount = priceFrom.formattedAmount
    )
}

/**
 * The arguments are positional, so their order must match Night's constructor. The tax flag comes
 * from pricing.price, and a night without a price counts as not tax inclusive.
 */
fun DiscountNightDTO.toDomain() = Night(
    date.parseIsoDate(),
    pricing.toDomain(),
    rate.toDomain(),
    pricing.price?.isTaxInclusive ?: false,
)


fun RatePerNightDTO.toDomain(): RatePerNight =
    RatePerNight(this.identifier, this.type)


/**
 * A points value of exactly 0 is dropped: pointsExtended with points 0 and undiscountedPoints 500
 * yields no Points at all. When price is null, every amount and formatted field is null, but
 * taxIncluded is still copied.
 */
fun DiscountRatePricingDTO.toDomain(): Price =
    Price(
        amount = price?.amount,
        currency = price?.currency,
        points = pointsExtended?.takeIf { it.points != 0 }?.toDomain(),
        taxIncluded = taxIncluded,
        formattedAmount = price?.formattedAmount,
        fullAmount = price?.fullAmount,
        undiscountedAmount = price?.undiscountedAmount,
        formattedUndiscountedAmount = price?.formattedUndiscountedAmount
    )

fun PointsDTO.toDomain(): Points =
    Points(this.points, this.undiscountedPoints)


fun ExchangeRateDTO.toDomain(): ExchangeRate = com.fenleren.hotels.common.domain.ExchangeRate(
    this.currencyCode, this.currencyName, this.exchangeRate
)


fun ExchangeRateDTO.toCurrency(): Currency = com.fenleren.hotels.common.domain.Currency(
    this.currencyCode, this.currencyName
)

/**
 * Each deal of the day is read from inside its matching minimum rate. So if minimumCash is null,
 * dealOfTheDayCash is also null even though the response may hold other deals. A null
 * crowdDiscount becomes false.
 */
fun HotelMinimumRatesDTO.toDomain(): HotelMinimumPrice {
    return HotelMinimumPrice(
        code = this.code,
        minimumCashAndPointsRate = this.minimumCashAndPoints?.toDomain(),
        minimumCashRate = this.minimumCash?.toDomain(),
        minimumPointsRate = this.minimumPoints?.toDomain(),
        searchApplicable = this.searchApplicable,
        minNightsPerStay = this.minNightsPerStay,
        dealOfTheDayCash = this.minimumCash?.dealOfTheDay?.toDomain(),
        dealOfTheDayCashAndPoints = this.minimumCashAndPoints?.dealOfTheDay?.toDomain(),
        dealOfTheDayPoints = this.minimumPoints?.dealOfTheDay?.toDomain(),
        crowdDiscount = this.crowdDiscount ?: false
    )
}

/**
 * Goes through toPrice, so the hotel's price keeps only amount, currency and formatted text.
 */
fun HotelPriceFromDTO.toDomain(): HotelPriceFrom =
    HotelPriceFrom(
        this.code,
        this.priceFrom.toPrice()
    )


/**
 * Points, tax, full and undiscounted fields are left to Price's own defaults.
 */
fun PriceDTO.toPrice(): Price = Price(
    amount = this.amount,
    currency = this.currency,
    formattedAmount = this.formattedAmount
)


/**
 * The arguments are positional and must follow TotalPriceTax's parameter order, with the formatted
 * total tax placed before the numeric total.
 */
fun PriceWithTaxesDTO.toDomain(): TotalPriceTax = TotalPriceTax(
    amount,
    currency,
    formattedAmount,
    formattedTotalTaxAndFee,
    totalTaxAndFee
)

/**
 * Unlike DiscountRatePricingDTO, a points value of 0 still yields a Points object. Undiscounted
 * points are never set here. minNightsPerStay goes to minNightsStay so that minimum-stay rules
 * carry into the price.
 */
fun PricePointsDateDTO.toDomain(): Price {

    return Price(
        amount = this.price?.amount,
        currency = this.price?.currency,
        points = this.points?.toInt()?.let { Points(it) },
        formattedAmount = this.price?.formattedAmount,
        minNightsStay = this.minNightsPerStay
    )
}

/**
 * The undiscounted rate, group and customer values are supplied by the caller, not read from the
 * DTO; customerId and groupId go to the fields of the same names.
 */
fun RateDTO.toDomain(
    undiscountedRate: com.fenleren.hotels.common.domain.Rate? = null,
    groupId: String? = null,
    customerId: String? = null
): com.fenleren.hotels.common.domain.Rate =
    com.fenleren.hotels.common.domain.Rate(
        id = this.identifier,
        accessible = this.accessible,
        redeemable = this.redeemable,
        name = this.name,
        roomId = this.roomId,
        averagePrice = this.averagePricing?.toDomain(),
        category = this.category,
        nights = this.nights.map { it.toDomain() },
        conditions = this.conditions.toDomain(),
        breakfastIncluded = this.breakfastIncluded,
        numberOfRoomsLeft = this.numberOfRoomsLeft,
        commissionPercentage = this.commissionPercentage,
        description = this.description,
        undiscountedRate = undiscountedRate,
        matchesSearch = this.matchesSearch ?: false,
        code = this.code,
        memberOnly = this.memberOnly ?: false,
        device = this.device,
        customerId = customerId,
        groupId = groupId,
        mealPlan = this.mealPlan,
        dealOfTheDay = this.dealOfTheDay?.toDomain(),
        type = this.type,
        crowdDiscount = this.crowdDiscount ?: false,
        isTaxInclusive = this.averagePricing?.price?.isTaxInclusive ?: false,
        totalPriceWithTax = this.totalPriceWithTax?.toDomain(),
        professional = professional ?: false
    )
