/*
 * Data holder for a region code and name, with no domain mapping.
 */
package com.fenleren.hotels.data.api.zimba.dto

data class HotelRegionsDTO(
    val code: String,
    val name: String
)
