/*
 * Optional booking, hotel and user identifiers for key creation, all null by default.
 */
package com.fenleren.hotels.digitalkey.fab.ui

data class CreateKeyState(
    val bookingId: String? = null,
    val hotelCode: String? = null,
    val rrUser: String? = null,
)
