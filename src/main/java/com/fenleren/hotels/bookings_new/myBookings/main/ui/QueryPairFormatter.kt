package com.fenleren.hotels.bookings_new.myBookings.main.ui

/**
 * Formats a query pair as `key=value`.
 */
private object QueryPairFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(pair: Pair<String, String>): CharSequence {
        // Pair("lang", "en") becomes "lang=en"; both parts are inserted as given.
        return "${pair.first}=${pair.second}"
    }
}
