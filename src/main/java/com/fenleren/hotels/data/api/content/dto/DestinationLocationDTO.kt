/*
 * Holds a destination's city and country names with their codes; the state fields are optional.
 */
package com.fenleren.hotels.data.api.content.dto

data class DestinationLocationDTO(
    val city: String,
    val cityCode: String,
    val country: String,
    val countryCode: String,
    val state: String?,
    val stateCode: String?
)
