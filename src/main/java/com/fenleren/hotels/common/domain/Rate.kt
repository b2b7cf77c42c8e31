/*
 * Models one bookable room rate with its price, nights, conditions and flags, cached under its id.
 * The price-kind flags come from whether the average price carries a cash amount, points, or both.
 * Currency conversion returns a copy in which the average price, the total with tax and the nested
 * undiscounted rate are converted. Category display and loyalty recategorisation both depend on
 * the private tier-discount flag and on the user's tier.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.data.entity.RateType
import com.fenleren.hotels.roomdisplay.root.domain.TotalPriceTax

data class Rate(
    val id: String,
    val name: String,
    val accessible: Boolean,
    val redeemable: Boolean?,
    val roomId: String,
    val averagePrice: Price?,
    val category: RateCategory,
    val nights: List<Night>,
    val conditions: Conditions,
    val breakfastIncluded: Boolean,
    val numberOfRoomsLeft: Int?,
    val commissionPercentage: Int?,
    val undiscountedRate: Rate?,
    val matchesSearch: Boolean,
    val description: String?,
    val code: String?,
    val memberOnly: Boolean,
    val device: RateDevice?,
    val customerId: String? = null,
    val groupId: String? = null,
    val mealPlan: MealPlan?,
    val dealOfTheDay: DealOfTheDay?,
    val type: RateType?,
    val crowdDiscount: Boolean,
    val isTaxInclusive: Boolean = false,
    val totalPriceWithTax: TotalPriceTax? = null,
    val professional: Boolean
) : Cacheable {
    override val key: String
        get() = id

    /**
     * Evaluated once at construction, not on each read; copy builds a new instance, so each copy
     * recomputes it from its own conditions.
     */
    val hasFreeCancellation: Boolean = conditions.cancellationPoliciesExtended?.freeCancellationUpTo != null

    /**
     * With no average price, all three price-kind flags are false.
     */
    val isCashRate: Boolean
        get() = averagePrice?.amount != null && averagePrice.points == null

    val isCashAndPointsRate: Boolean
        get() = averagePrice?.amount != null && averagePrice.points != null

    val isPointsRate: Boolean
        get() = averagePrice?.amount == null && averagePrice?.points != null

    val isAppOnlyRate: Boolean
        get() = device == RateDevice.APP

    private var hasTierDiscount = false

    /**
     * Matches either room code, so a rate keyed to the alternate code still belongs to the room.
     */
    fun isForRoom(room: Room): Boolean =
        roomId == room.code || roomId == room.alternateCode

    fun convertPrices(exchangeRate: ExchangeRate?): Rate {
        val convertedAveragePrice: Price? = averagePrice?.convertPriceNullable(exchangeRate)
        // Recurses down the chain of undiscounted rates, converting each level with the same
        // exchange rate.
        val convertedUndiscountedRate: Rate? = undiscountedRate?.convertPrices(exchangeRate)
        val totalPriceWithTax = totalPriceWithTax?.convertPriceNullable(exchangeRate)
        return copy(
            averagePrice = convertedAveragePrice,
            undiscountedRate = convertedUndiscountedRate,
            totalPriceWithTax = totalPriceWithTax,
        )
    }

    fun convertPrices(exchangeRates: Map<String, ExchangeRate?>): Rate {
        val convertedAveragePrice: Price? = averagePrice?.convertPrice(exchangeRates)
        val convertedUndiscountedRate: Rate? = undiscountedRate?.convertPrices(exchangeRates)
        val totalPriceWithTax = totalPriceWithTax?.convertPrice(exchangeRates)
        return copy(
            averagePrice = convertedAveragePrice,
            undiscountedRate = convertedUndiscountedRate,
            totalPriceWithTax = totalPriceWithTax
        )
    }

    /**
     * True if any one of four cases holds. First, a tier user asks for LOYALTY on a
     * tier-discounted rate that is not member-only. Second, a non-tier user asks for this rate's
     * own category. Third, a non-loyalty request matches its own category with no tier discount.
     * Fourth, the request matches its own category with no tier discount and the rate is not pure
     * cash. Example: a non-tier user asking for LOYALTY on a LOYALTY rate gets true through the
     * second case.
     */
    fun shouldShowForCategory(isUserTier: Boolean, category: RateCategory): Boolean {
        val isLoyaltyRate = category == RateCategory.LOYALTY
        val isTheSameCategory = this.category == category
        val binder = isUserTier && isLoyaltyRate && hasTierDiscount && !memberOnly
        val binder2 = !isUserTier && isTheSameCategory
        val binder3 = !isLoyaltyRate && !hasTierDiscount && isTheSameCategory
        val binder4 = !hasTierDiscount && isTheSameCategory && !isCashRate
        return binder || binder2 || binder3 || binder4
    }

    // One pre-booking rate per rate identifier, spanning its nights; points joined with "|" or null if none
    fun calculatePreBookingRates(): List<PreBookingRate> {
        // groupBy keeps the first-seen order of identifiers and of nights within each group, so
        // first and last follow list order.
        val perRate = nights.groupBy { it.rate.identifier }
        return perRate.map { (id, nights) ->
            PreBookingRate(
                id,
                nights.first().date,
                nights.last().date.plusDays(1),
                nights.mapNotNull { it.price.points }
                    .joinToString(separator = "|") { it.points.toString() }.takeIf { it.isNotEmpty() },
            )
        }
    }

    /**
     * Only ever moves a rate to LOYALTY; a rate already in LOYALTY or without a tier discount
     * keeps its category, but a new copy is still returned.
     */
    fun changeCategoryIfTierDiscount(isUserLoyalty: Boolean): Rate {
        val changedCategory =
            if (category != RateCategory.LOYALTY &&
                hasTierDiscount &&
                isUserLoyalty
            ) {
                RateCategory.LOYALTY
            } else {
                category
            }
        return copy(category = changedCategory)
    }
}
