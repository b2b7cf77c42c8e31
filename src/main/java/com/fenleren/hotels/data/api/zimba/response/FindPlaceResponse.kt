/*
 * Response carrying a single place name string.
 */
package com.fenleren.hotels.data.api.zimba.response

data class FindPlaceResponse(
    val name: String
)
