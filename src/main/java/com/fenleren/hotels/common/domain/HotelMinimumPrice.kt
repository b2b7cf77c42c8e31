/*
 * Holds a hotel's lowest cash, points, and cash-and-points rates, with flags derived once at
 * construction from which rates exist and which match the search. Category and commission come
 * from the first rate present, checked in the order cash, cash-and-points, points.
 */
package com.fenleren.hotels.common.domain

data class HotelMinimumPrice(
    val code: String,
    val minimumCashAndPointsRate: Rate?,
    val minimumCashRate: Rate?,
    val minimumPointsRate: Rate?,
    val searchApplicable: Boolean?,
    val minNightsPerStay: Int?,
    val dealOfTheDayCash: DealOfTheDay?,
    val dealOfTheDayCashAndPoints: DealOfTheDay?,
    val dealOfTheDayPoints: DealOfTheDay?,
    val crowdDiscount: Boolean
) {
    val rateAvailable: Boolean =
        minimumCashAndPointsRate != null || minimumCashRate != null || minimumPointsRate != null

    val hasCashRate: Boolean =
        minimumCashRate?.matchesSearch == true

    val hasPointOrPointsAndCashRate: Boolean =
        minimumCashAndPointsRate?.matchesSearch == true || minimumPointsRate?.matchesSearch == true
    /**
     * A rate can exist without matching, which makes rateAvailable true while this stays false.
     */
    val matchesSearch: Boolean =
        hasCashRate || hasPointOrPointsAndCashRate

    /** [getCategory] and [getCommissionPercentage] as properties, for the callers that read them so. */
    val category: RateCategory?
        @JvmName("category") get() = getCategory()

    val commissionPercentage: Int?
        @JvmName("commissionPercentage") get() = getCommissionPercentage()

    /**
     * A present cash rate wins even when its category is null, with no fallback; for example, a
     * cash rate with a null category plus a categorised points rate gives null.
     */
    fun getCategory(): RateCategory? {
        return if (minimumCashRate != null) {
            minimumCashRate.category
        } else {
            if (minimumCashAndPointsRate != null) {
                minimumCashAndPointsRate.category
            } else {
                minimumPointsRate?.category
            }
        }
    }

    fun getCommissionPercentage(): Int? {
        return if (minimumCashRate != null) {
            minimumCashRate.commissionPercentage
        } else {
            if (minimumCashAndPointsRate != null) {
                minimumCashAndPointsRate.commissionPercentage
            } else {
                minimumPointsRate?.commissionPercentage
            }
        }
    }

    /**
     * Only the cash and cash-and-points rates are converted; copy keeps the points rate and the
     * deal fields unchanged.
     */
    fun convertPrices(exchangeRate: Map<String, ExchangeRate?>): HotelMinimumPrice {
        return copy(
            minimumCashAndPointsRate = minimumCashAndPointsRate?.convertPrices(exchangeRate),
            minimumCashRate = minimumCashRate?.convertPrices(exchangeRate),
        )
    }
}
