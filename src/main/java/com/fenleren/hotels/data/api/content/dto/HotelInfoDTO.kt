package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.parseIsoTime
import com.fenleren.hotels.data.api.dto.CoordinateDTO

data class HotelInfoDTO(
    val address: AddressDTO,
    val brand: BrandType,
    val checkInTime: String,
    val checkOutTime: String,
    val coBrand: String?,
    val code: String,
    val coordinates: CoordinateDTO,
    val email: String?,
    val image: ExternalMediaDTO,
    val name: String,
    val overviewPath: String,
    val phone: String?,
    val infoMessages: List<String>?,
    val services: List<ServiceDTO>?
) {
    /**
     * HotelInfo gets no field from overviewPath or infoMessages, and only the URL is taken from
     * the image media DTO.
     */
    fun toDomain(): HotelInfo {
        // A null services list becomes an empty amenities list, so HotelInfo never receives null
        // amenities.
        return HotelInfo(
            code = code,
            address = address.toDomain(),
            brand = brand,
            coBrand = coBrand,
            email = email,
            image = ExternalImage(url = image.url),
            name = name,
            phone = phone,
            checkInTime = this.checkInTime.parseIsoTime(),
            checkOutTime = this.checkOutTime.parseIsoTime(),
            coordinates = this.coordinates.toDomain(),
            amenities = this.services?.map { it.toDomain() } ?: listOf()
        )
    }
}
