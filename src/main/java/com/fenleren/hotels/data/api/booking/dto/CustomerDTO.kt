/*
 * Requires first name, last name and email; title, address, phone and the three other numbers may
 * be null.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CustomerDTO(
    val title: String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val customerAddress: AddressDTO?,
    val phone: String?,
    val rewardsNumber: String?,
    val frequentGuestNumber: String?,
    val bookingAgentName: String?
)
