/*
 * Names the discount applied: crowd, points, both, or none.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

enum class TypeDiscountApplied {
    CROWD,
    POINTS,
    CROWD_AND_POINTS,
    NO_DISCOUNT
}
