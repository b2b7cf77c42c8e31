/*
 * Applies green housekeeping to a pre-booking by sending the chosen room-rate ids to the booking
 * API's upselling-by-rooms call.
 */
package com.fenleren.hotels.checkout.green_housekeeping.data

import com.fenleren.hotels.checkout.green_housekeeping.domain.GreenHousekeepingRepository
import com.fenleren.hotels.checkout.green_housekeeping.domain.StayOptionRoomRateId
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.UpsellRequest
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class GreenHousekeepingRepositoryImpl(
    private val bookingProcessApi: BookingProcessApi
) : GreenHousekeepingRepository {
    /**
     * UpsellRequest.from builds the request body, and the API's Either result is returned
     * unchanged: Left holds a DomainException, Right is Unit on success.
     */
    override suspend fun applyGreenHousekeeping(
        preBookingId: String,
        stayOptionRoomRateIds: List<StayOptionRoomRateId>
    ): Either<DomainException, Unit> = bookingProcessApi.upsellingByRooms(
        preBookingId,
        UpsellRequest.from(stayOptionRoomRateIds)
    )
}
