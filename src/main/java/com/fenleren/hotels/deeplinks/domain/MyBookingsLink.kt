/*
 * Deep link to the bookings list, which needs no link data and matches either of two paths.
 */
package com.fenleren.hotels.deeplinks.domain

class MyBookingsLink(
    params: Map<String, String>
) : DeepLink(params = params) {

    override fun open(router: DeepLinkRouter) {
        router.navigateToMyBookings()
    }

    companion object : PathValidator {
        /**
         * Covers both the reservation search path and the rewards reservations path.
         */
        override val validPaths: List<String> = listOf(
            "/..-../reservation/search.*",
            "/..-../radisson-rewards/secure/my-reservations.*",
        )
    }
}
