package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.domain.exception.DomainException

/**
 * @property isActive apply button state, active or not
 * @property isEnabled promo textbox state, enable or not
 * @property selectedRate if another rate is selected, this will be updated,
 * may require for for highlighting the rate
 */
data class SelectRateState(
    val ratesList: List<RateSearchType> = emptyList(),
    val removeItem: RateSearchType? = null,
    val isActive: Boolean = false,
    val isEnabled: Boolean = false,
    val voucherCode: String = "",
    val promoCode: String = "",
    val iataCode: String = "",
    val corporateCode: String = "",
    val selectedRate: RateSearchType? = null,
    val error: DomainException? = null,
    val codeError: DomainException? = null,
    val voucherError: DomainException? = null,
    val loading: Boolean = false,
    val dismiss: Boolean = false
)
