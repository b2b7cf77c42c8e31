/*
 * Response body carrying a single hash string, compared by value as a data class.
 */
package com.fenleren.hotels.data.api.booking.management.response

data class HashResponse(
    val hash: String
)
