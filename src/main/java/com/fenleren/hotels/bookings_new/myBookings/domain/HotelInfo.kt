package com.fenleren.hotels.bookings_new.myBookings.domain

import android.os.Parcelable
import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.Amenity
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.enums.BrandType
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalTime

/**
 * Hotel information
 */
@Parcelize
data class HotelInfo(
    val code: String,

    val address: Address,
    val brand: BrandType,
    val coBrand: String?,
    val email: String?,
    val image: ExternalImage,
    val name: String,
    val phone: String?,
    val checkInTime: LocalTime,
    val checkOutTime: LocalTime,

    val coordinates: Coordinate,
    val amenities: List<Amenity>
) : Parcelable
