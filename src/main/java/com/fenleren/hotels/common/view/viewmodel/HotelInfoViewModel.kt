/*
 * Hotel contact and identity details for display. The Hotel constructor turns the address into a
 * string and keeps it null when absent.
 */
package com.fenleren.hotels.common.view.viewmodel

import com.fenleren.hotels.common.domain.Hotel

data class HotelInfoViewModel(
    val address: String?,
    val phone: String?,
    val email: String?,
    val code: String,
    val name: String
) {
    constructor(hotel: Hotel) : this(hotel.address?.toString(), hotel.phone, hotel.email, hotel.code, hotel.name)
}
