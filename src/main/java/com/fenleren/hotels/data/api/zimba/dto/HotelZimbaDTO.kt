package com.fenleren.hotels.data.api.zimba.dto

/**
 * Represent a api Zimba public hotel response
 *
 * @property name The hotel name
 * @property code The unique hotel id
 * @property location The hotel location
 * @property locationExtended Contain extended information about location
 * @property status Indicates the hotel availability status
 */
data class HotelZimbaDTO(
    val name: String,
    val code: String,
    val location: LocationDTO,
    val locationExtended: LocationExtendedDTO,
    val status: String?
)
