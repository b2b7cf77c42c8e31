/*
 * The booking list limit is held as a String, not an Int.
 */
package com.fenleren.hotels.data.request

const val LIMIT_BOOKINGS = "999"
