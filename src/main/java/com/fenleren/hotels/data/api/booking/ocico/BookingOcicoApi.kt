/*
 * Declares a Retrofit endpoint that posts a guest's names and booking id to the check-in path and
 * yields an ociId.
 */
package com.fenleren.hotels.data.api.booking.ocico

import com.fenleren.hotels.data.api.booking.ocico.request.BookingOcicoRequest
import com.fenleren.hotels.data.api.booking.ocico.response.BookingOcicoResponse
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import retrofit2.http.Body
import retrofit2.http.POST

interface BookingOcicoApi {

    /**
     * The Either result lets callers branch on a Left DomainException or a Right response.
     */
    @POST("/booking-ocico-api/check-in")
    suspend fun getOcicoId(
        @Body body: BookingOcicoRequest
    ): Either<DomainException, BookingOcicoResponse>
}
