/*
 * Models a rate's payment or cancellation policy: Gson maps the JSON name to a constant, getLabel
 * turns it into localized text through LabelManager, id gives its Android view id, and the
 * companion resolves a name string with a fallback.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.R
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.labels.LabelManager

enum class PolicyType(val hasText: Boolean) {
    @SerializedName("NO_REFUNDABLE")
    NO_REFUNDABLE(true),

    @SerializedName("FREE_CANCELLATION_BEFORE")
    FREE_CANCELLATION_BEFORE(true),

    @SerializedName("PAY_AT_PROPERTY")
    PAY_AT_PROPERTY(true),

    @SerializedName("NON_GUARANTEED")
    NON_GUARANTEED(true);

    fun getLabel(freeCancellationUpToDate: String?, labelManager: LabelManager): String = when (this) {
        FREE_CANCELLATION_BEFORE -> {
            // A null date becomes an empty string so the label is still built; otherwise the ISO
            // date is shown as abbreviated month and two-digit day.
            val date = freeCancellationUpToDate?.let { parseIsoDate(it).formatPattern("LLL dd") }
                ?: ""
            labelManager.getLabel(R.string.appBmFreeCancelationBefore, date)
        }
        NO_REFUNDABLE -> labelManager.getLabel(R.string.rdNonRefundable)
        PAY_AT_PROPERTY -> labelManager.getLabel(R.string.appSrNoPrepaymentNeeded)
        NON_GUARANTEED -> labelManager.getLabel(R.string.rdNoCreditCardNeeded)
    }

    val id: Int
        get() = when (this) {
            FREE_CANCELLATION_BEFORE -> R.id.free_cancellation_before
            NO_REFUNDABLE -> R.id.no_refundable
            PAY_AT_PROPERTY -> R.id.pay_at_property
            NON_GUARANTEED -> R.id.non_guaranteed
        }

    companion object {
        private val map = values().associateBy(PolicyType::name)
        /**
         * Unknown or differently cased names never throw; they fall back to
         * FREE_CANCELLATION_BEFORE.
         */
        operator fun get(id: String): PolicyType = map[id] ?: FREE_CANCELLATION_BEFORE
    }
}
