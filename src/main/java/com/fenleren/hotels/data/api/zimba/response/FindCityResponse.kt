/*
 * Holds one city's code, name and place identifier, all non-null strings.
 */
package com.fenleren.hotels.data.api.zimba.response

data class FindCityResponse(
    val code: String,
    val name: String,
    val placeId: String,
)
