/*
 * Holds one immutable snapshot of the special-rates view, with every field defaulting to an empty
 * list, empty text, null or false, so a bare constructor gives the starting state.
 */
package com.fenleren.hotels.searchbar.specialrates.view

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.domain.exception.DomainException

/**
 * As a data class, changes are made with copy(), which keeps each untouched field as it was.
 */
data class SpecialRatesState(
    val ratesList: List<RateSearchType> = listOf(),
    val removeItem: RateSearchType? = null,
    val isActive: Boolean = false,
    val isEnabled: Boolean = false,
    val voucher: String = "",
    val specialRateSelected: RateSearchType? = null,
    val dialogError: DomainException? = null,
    val showVoucherFieldMandatory: Boolean = false,
    val loading: Boolean = false,
    val initialRate: RateSearchType? = null,
    val selectedRate: RateSearchType? = null,
    val dismiss: Boolean = false,
    val navigateOnBackWithPreferences: Boolean = false,
)
