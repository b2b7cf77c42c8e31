/*
 * Declares one Retrofit call for booked-destination data, passing the country code as the id query
 * parameter, with failures arriving as DomainException.
 */
package com.fenleren.hotels.data.api.qubit

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import retrofit2.http.GET
import retrofit2.http.Query

interface QubitDatasetApi {

    @GET("destinations_booked/data")
    suspend fun getDestinationsBooked(
        @Query("id") countryCode: String
    ): Either<DomainException, DestinationBookedResponse>

}
