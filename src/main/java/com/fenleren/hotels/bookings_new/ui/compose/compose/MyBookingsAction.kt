/*
 * Enumerates six booking actions as plain constants, with no attached data.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

enum class MyBookingsAction {
    EXPLORE,
    DIRECTIONS,
    CONTACT_US,
    BENEFITS,
    MANAGE_MY_RESERVATION,
    REQUEST_INVOICE
}
