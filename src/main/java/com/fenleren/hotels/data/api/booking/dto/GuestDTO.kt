/*
 * Holds a guest's required first and last name, plus an optional rewards number and email.
 */
package com.fenleren.hotels.data.api.booking.dto

data class GuestDTO(
	val firstName: String,
	val lastName: String,
	val rewardsNumber: String?,
	val email: String?
)
