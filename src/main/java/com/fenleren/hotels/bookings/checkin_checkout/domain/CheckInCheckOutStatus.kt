/*
 * Lists the check-in/check-out statuses, each with an optional string resource label, and parses
 * them from text. Loading and Error have no label.
 */
package com.fenleren.hotels.bookings.checkin_checkout.domain

import com.fenleren.hotels.R

sealed class CheckInCheckOutStatus(
    val label: Int?
) {
    data object NotEligible : CheckInCheckOutStatus(R.string.appCicoNotEligible)

    data object Available : CheckInCheckOutStatus(R.string.appCicoAvailable)

    data object UpComing : CheckInCheckOutStatus(R.string.appCicoUnavailable)

    data object Completed : CheckInCheckOutStatus(R.string.appCicoDone)

    data object Loading : CheckInCheckOutStatus(
        label = null
    )
    data object Error : CheckInCheckOutStatus(
        label = null
    )

    /**
     * Loading counts as valid; only Error is invalid.
     */
    val isValid get() = this != Error

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, unknown or lower-case text such as
         * "upcoming" all map to Error.
         */
        fun fromText(text: String?): CheckInCheckOutStatus {
            return when (text) {
                "NOT_ELIGIBLE" -> NotEligible
                "COMPLETED" -> Completed
                "AVAILABLE" -> Available
                "UPCOMING" -> UpComing
                else -> Error
            }
        }
    }
}
