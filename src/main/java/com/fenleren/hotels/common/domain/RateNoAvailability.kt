/*
 * Turns two search flags into the reason a rate is unavailable.
 */
package com.fenleren.hotels.common.domain

enum class RateNoAvailability {
    NOT_OFFERED,
    NOT_AVAILABLE,
    NO_AVAILABILITY;

    companion object {
        fun with(searchApplicable: Boolean, matchesSearch: Boolean): RateNoAvailability {
            // If both flags are true or both are false, the result is NO_AVAILABILITY, so
            // with(true, true) gives NO_AVAILABILITY.
            return when {
                !searchApplicable && matchesSearch -> NOT_OFFERED
                searchApplicable && !matchesSearch -> NOT_AVAILABLE
                else -> NO_AVAILABILITY
            }
        }
    }
}
