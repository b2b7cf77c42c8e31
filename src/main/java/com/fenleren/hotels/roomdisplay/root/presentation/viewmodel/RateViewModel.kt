/*
 * Holds one room rate prepared for display. The secondary constructor copies a domain Rate and
 * passes its average price, undiscounted rate and taxed total through an optional exchange rate.
 * Derived values classify the price as cash, points or both, sort the cancellation policy types
 * and flag prepay non-refundable rates. As a data class, withoutDiscount returns a changed copy
 * and leaves this instance as it is.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.viewmodel

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CancellationPoliciesExtended
import com.fenleren.hotels.common.domain.Conditions
import com.fenleren.hotels.common.domain.DealOfTheDay
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PolicyType
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.data.entity.RateType
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.roomdisplay.root.domain.TotalPriceTax

data class RateViewModel(
    val id: String,
    val roomId: String,
    val accessible: Boolean,
    val redeemable: Boolean?,
    val name: String,
    val price: Price,
    val rateSearchType: String?,
    val breakfast: Boolean = false,
    val isLowestAvailableRate: Boolean,
    val commissionPercentage: Int?,
    val undiscountedRate: Rate?,
    val matchesSearch: Boolean?,
    val description: String?,
    val conditions: Conditions,
    val numberOfRoomsLeft: Int?,
    val customerId: String? = null,
    val groupId: String? = null,
    val hasFreeCancellation: Boolean,
    val appOnlyRate: Boolean,
    val mealPlan: MealPlan?,
    val dealOfTheDay: DealOfTheDay?,
    val type: RateType?,
    val isRateCrowdDiscount: Boolean,
    val isVoucherApplied: Boolean = false,
    val isTaxInclusive: Boolean = false,
    val totalPriceWithTax: TotalPriceTax? = null,
    val professional: Boolean,
    val freeUpgradeVipBreakfast: Boolean
) {

    /**
     * Requires rate.averagePrice to be non-null, because the !! throws otherwise. A null
     * lowestLoyaltyRateId never equals the non-null rate id, so isLowestAvailableRate stays false.
     */
    constructor(
        rate: Rate,
        searchType: String? = null,
        exchangeRate: ExchangeRate? = null,
        lowestLoyaltyRateId: String? = null,
        voucherApplied: Boolean = false,
        freeUpgradeVipBreakfast: Boolean = false
    ) : this(
        id = rate.id,
        roomId = rate.roomId,
        accessible = rate.accessible,
        redeemable = rate.redeemable,
        name = rate.name,
        price = rate.averagePrice!!.convertPriceNullable(exchangeRate),
        rateSearchType = searchType,
        breakfast = rate.breakfastIncluded,
        isLowestAvailableRate = rate.id == lowestLoyaltyRateId,
        commissionPercentage = rate.commissionPercentage,
        undiscountedRate = rate.undiscountedRate?.convertPrices(exchangeRate),
        matchesSearch = rate.matchesSearch,
        description = rate.description,
        conditions = rate.conditions,
        numberOfRoomsLeft = rate.numberOfRoomsLeft,
        customerId = rate.customerId,
        groupId = rate.groupId,
        hasFreeCancellation = rate.hasFreeCancellation,
        appOnlyRate = rate.isAppOnlyRate,
        type = rate.type,
        mealPlan = rate.mealPlan,
        dealOfTheDay = rate.dealOfTheDay,
        isRateCrowdDiscount = rate.crowdDiscount,
        isVoucherApplied = voucherApplied,
        isTaxInclusive = rate.isTaxInclusive,
        totalPriceWithTax = rate.totalPriceWithTax?.convertPriceNullable(exchangeRate),
        professional = rate.professional,
        freeUpgradeVipBreakfast = freeUpgradeVipBreakfast
    )

    /**
     * These three flags never overlap. A price with neither an amount nor points leaves all three
     * false.
     */
    val isCashRate: Boolean = price.amount != null && price.points == null
    val isCashAndPointsRate: Boolean = price.amount != null && price.points != null
    val isPointsRate: Boolean = price.amount == null && price.points != null
    val savingRate: Int?
        get() = price.calculateDiscount()
    /**
     * Needs both the price's own discount flag and a positive saving. A null saving counts as 0,
     * which makes this false.
     */
    val hasDiscount: Boolean
        get() = price.hasDiscount && (savingRate ?: 0) > 0
    /**
     * Computed once at construction. It copies the extended policies with their types sorted, or
     * stays null when the conditions carry none.
     */
    val policies: CancellationPoliciesExtended? =
        conditions.cancellationPoliciesExtended?.copy(types = conditions.cancellationPoliciesExtended.types.sorted())
    /**
     * The elvis treats a missing policy list as refundable, so a PREPAY rate with null extended
     * policies gives false.
     */
    val isPrepayAndNonRefundable: Boolean =
        type == RateType.PREPAY && conditions.cancellationPoliciesExtended?.types?.contains(PolicyType.NO_REFUNDABLE) ?: false
    /**
     * True only when the upgrade was granted and the meal plan is room-only. For example, the flag
     * set with any other meal plan gives false.
     */
    val haveFreeUpgradeBreakfast: Boolean
        get() = freeUpgradeVipBreakfast && mealPlan == MealPlan.ROOM_ONLY


    /**
     * Clears only the undiscounted cash amount and leaves undiscounted points unchanged.
     */
    fun withoutDiscount(): RateViewModel {
        return copy(price = price.copy(undiscountedAmount = null))
    }

    /**
     * Returns null when there is no undiscounted cash price and the undiscounted points are null,
     * zero or negative. For example, 1500 undiscounted points give "1500" followed by the points
     * label.
     */
    fun formatUnDiscountedPriceWithoutCurrency(labelManager: LabelManager): String? {
        val formattedPrice = price.formatUnDiscounted()
        if (formattedPrice == null) {
            // Falls back to the undiscounted points value when there is no undiscounted cash price
            return price.points?.undiscountedPoints?.takeIf { it > 0 }
                ?.let { "$it${labelManager.getLabel(R.string.srPoints)}" }
        }
        return formattedPrice
    }

}
