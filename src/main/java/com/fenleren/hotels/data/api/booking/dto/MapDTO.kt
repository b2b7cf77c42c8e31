/*
 * Data holder for one key and value string pair, with no behavior.
 */
package com.fenleren.hotels.data.api.booking.dto

data class MapDTO(
    val key: String,
    val value: String
)
