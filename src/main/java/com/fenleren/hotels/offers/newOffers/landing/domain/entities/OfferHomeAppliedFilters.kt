/*
 * Serializable snapshot of the offer filters a user has applied, with every field optional;
 * derived values fill in missing dates and count the filters that are set.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain.entities

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.destinations.domain.DestinationFilter
import java.io.Serializable
import org.threeten.bp.LocalDate

data class OfferHomeAppliedFilters(
    val category: Category?,
    val brand: BrandType?,
    val checkInDate: LocalDate?,
    val checkOutDate: LocalDate?,
    val destinationFilter: DestinationFilter?,
    val rewardsMembersOnly: Boolean?,
) : Serializable {
    /**
     * Builds filters with only the rewards-members flag set.
     */
    constructor(
        rewardsMembersOnly: Boolean,
    ) : this(
        null,
        null,
        null,
        null,
        null,
        rewardsMembersOnly
    )

    /**
     * Derived once at construction, so "today" is the day the object was made; with both dates
     * null, checkout is tomorrow and numberOfNights is 1.
     */
    val validCheckIn: LocalDate = checkInDate ?: LocalDate.now()
    val validCheckout: LocalDate = checkOutDate ?: validCheckIn.plusDays(1)
    val numberOfNights: Int = validCheckIn.daysUntil(validCheckout)
    /**
     * Counts filters, leaving out checkOutDate so a date range adds one; a false rewards flag
     * still counts.
     */
    val appliedFilters: Int =
        listOfNotNull(category, brand, checkInDate, destinationFilter, rewardsMembersOnly)
            .size

    /**
     * Uses data-class equality, so only all six fields null is empty; rewardsMembersOnly = false
     * is not empty.
     */
    fun isEmpty() = this == EMPTY
    fun isNotEmpty() = !isEmpty()

    companion object {
        val EMPTY =
            OfferHomeAppliedFilters(
                null, null, null, null,
                null, null
            )
    }

    fun updateCategoryFilter(category: Category?) = copy(category = category)
}
