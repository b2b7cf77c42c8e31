/*
 * Four kinds of explore content, visible only inside this module.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.ui

internal enum class TypeInfo {
    RESTAURANT,
    SPA,
    SERVICES,
    NEARBY_ATTRACTIONS
}
