/*
 * Holds an optional title and short description that summarise a hotel.
 */
package com.fenleren.hotels.common.domain

data class HotelSummary(
    val title: String?,
    val shortDescription: String?
)
