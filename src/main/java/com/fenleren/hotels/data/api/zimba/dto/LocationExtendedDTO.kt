/*
 * Groups nullable city, state and country, each as a GeographicLocationDTO.
 */
package com.fenleren.hotels.data.api.zimba.dto

data class LocationExtendedDTO(
    val city: GeographicLocationDTO?,
    val state: GeographicLocationDTO?,
    val country: GeographicLocationDTO?,
)
