/*
 * Parcelable holder of a booking's cancellation terms and optional V2 policies.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationPoliciesExtended(
    val freeCancellationUpTo: String?,
    val policies: List<String>,
    val types: List<PolicyType>,
    val policiesV2: List<CancelPoliciesV2>?
) : Parcelable {
    /**
     * Calls convertPriceNullable with the rate on each V2 policy; yields null, doing nothing, when
     * policiesV2 is null.
     */
    fun convertAmount(exchangeRate: ExchangeRate?) =
        policiesV2?.let { list -> list.forEach { it.convertPriceNullable(exchangeRate) } }
}
