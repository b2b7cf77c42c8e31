package com.fenleren.hotels.common.domain

/**
 * Changing this string changes which table every user of this constant names.
 */
const val MY_BOOKINGS_TABLE_NAME = "MyBookings"
