/*
 * Models the two stages of the check-in/check-out flow and parses them from text.
 */
package com.fenleren.hotels.bookings.checkin_checkout.domain

sealed class CheckInCheckOutStage {
    data object CheckIn : CheckInCheckOutStage()
    data object CheckOut : CheckInCheckOutStage()

    companion object {
        /**
         * Only the exact text "CHECKIN" gives CheckIn; null or any other text falls back to
         * CheckOut.
         */
        fun fromText(text: String?): CheckInCheckOutStage {
            return when (text) {
                "CHECKIN" -> CheckIn
                "CHECKOUT" -> CheckOut
                else -> CheckOut
            }
        }
    }
}
