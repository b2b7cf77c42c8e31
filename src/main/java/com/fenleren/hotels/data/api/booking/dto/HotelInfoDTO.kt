/*
 * Holds hotel details; code, name, image and overviewPath are required, and every other field may
 * be null.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.common.domain.enums.BrandType

/**
 * Brand uses the shared BrandType enum, while check-in and check-out times stay unparsed strings.
 */
data class HotelInfoDTO(
	val address: AddressHotelInfoDTO?,
	val brand: BrandType?,
	val checkInTime: String?,
	val checkOutTime: String?,
	val coBrand: String?,
	val code: String,
	val coordinates: CoordinatesDTO?,
	val email: String?,
	val image: ImageDTO,
	val name: String,
	val overviewPath: String,
	val phone: String?,
	val infoMessages: List<String>?
)
