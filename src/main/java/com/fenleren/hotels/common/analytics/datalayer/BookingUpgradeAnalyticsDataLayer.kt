/*
 * Turns whether a booking upgrade was applied into a one-entry analytics map (true gives "true")
 * and lists the key that map uses.
 */
package com.fenleren.hotels.common.analytics.datalayer

private const val BOOKING_UPGRADE_APPLIED = "booking_upgrade_applied"

class BookingUpgradeAnalyticsDataLayer {
    companion object {
        val keys: List<String> = listOf(BOOKING_UPGRADE_APPLIED)

        fun fromBookingUpgradeApplied(bookingUpgradeApplied: Boolean): HashMap<String, String> =
            hashMapOf(BOOKING_UPGRADE_APPLIED to bookingUpgradeApplied.toString())
    }
}
