/*
 * Holds the landing header's destination, stay dates, category choice and applied-filter count,
 * and derives its display values once, at construction.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import org.threeten.bp.LocalDate

data class OffersHeaderModel(
    val destination: OffersDestinationsModel? = null,
    val checkIn: LocalDate? = null,
    val checkOut: LocalDate? = null,
    val selectedCategory: Category? = null,
    val categories: List<Category> = emptyList(),
    val appliedFilters: Int = 0
) {

    /**
     * This is null unless both dates are set and both format with "dd LLL". When they do, they are
     * joined as "<check-in> - <check-out>".
     */
    val dates: String? = if (checkIn != null) {
        val checkingFormatted = checkIn.formatPattern("dd LLL")
        val checkoutFormatted = checkOut?.formatPattern("dd LLL")
        if (checkingFormatted != null && checkoutFormatted != null) {
            "$checkingFormatted - $checkoutFormatted"
        } else null
    } else null

    /**
     * Counts only applied filters; dates or a destination alone leave it empty.
     */
    val isEmpty = appliedFilters == 0
    val isNotEmpty = !isEmpty

    companion object {
        val EMPTY = OffersHeaderModel()
    }

}
