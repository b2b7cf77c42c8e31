/*
 * Defines a closed set of three content kinds, each with its own data: header actions with a
 * booking detail and hotel info, directions with hotel info only, and a room with its amenities.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.BaseAmenity
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Room

sealed class BookingSummarySheetContent {

    class HeaderActions(
        val bookingDetail: BookingDetail,
        val hotelInfo: HotelInfo
    ) : BookingSummarySheetContent()

    class Directions(
        val hotelInfo: HotelInfo
    ) : BookingSummarySheetContent()

    class RoomDetails(
        val room: Room,
        val amenities: List<BaseAmenity>
    ) : BookingSummarySheetContent()
}
