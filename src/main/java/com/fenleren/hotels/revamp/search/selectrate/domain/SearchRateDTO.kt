/*
 * Holds a rate search type plus optional promo and voucher codes, parcelable for passing between
 * screens.
 */
package com.fenleren.hotels.revamp.search.selectrate.domain

import android.os.Parcelable
import com.fenleren.hotels.common.domain.RateSearchType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchRateDTO(
    val rateSearchType: RateSearchType = RateSearchType.Lowest,
    val promoCode: String? = null,
    val voucherCode: String? = null,
) : Parcelable
