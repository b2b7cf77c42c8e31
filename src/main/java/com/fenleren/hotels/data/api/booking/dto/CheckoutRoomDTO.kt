/*
 * Bundles a checkout room's options, occupancy and stay options; every property except
 * roomReservationId is non-nullable.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CheckoutRoomDTO(

    val code: String,

    val name: String,

    val value: String,

    val options: List<RoomOptionDTO>,

    val occupancy: CheckoutOccupancyDTO,

    val stayOptions: List<StayOptionDTO>,

    val roomRateId: Long,

    val roomReservationId: String?

)
