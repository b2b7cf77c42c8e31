/*
 * Holds a list of available dates, each kept as an unparsed string.
 */
package com.fenleren.hotels.data.api.availability.response

data class AvailableDatesResponse(
    val dates: List<String>
)
