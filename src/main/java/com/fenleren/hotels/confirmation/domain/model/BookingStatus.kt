/*
 * Booking states, plus a lookup of a state by its name.
 */
package com.fenleren.hotels.confirmation.domain.model

enum class BookingStatus {
    SUCCESS,
    PENDING_PAYMENT_CONFIRM,
    SUCCESS_PAYMENT,
    ;

    companion object {
        private val map = values().associateBy { it.name }

        /**
         * Matches the exact constant name, case-sensitive; an unknown id returns default, which is
         * SUCCESS unless given.
         */
        fun get(id: String, default: BookingStatus = SUCCESS): BookingStatus {
            return map[id] ?: default
        }
    }

}
