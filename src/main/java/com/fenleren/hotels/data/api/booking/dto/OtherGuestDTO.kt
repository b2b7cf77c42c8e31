/*
 * Holds a first name, last name and rewards number, each a nullable string.
 */
package com.fenleren.hotels.data.api.booking.dto

data class OtherGuestDTO(
    val firstName: String?,
    val lastName: String?,
    val rewardsNumber: String?
)
