/*
 * Declares Retrofit calls that read or increase a count per hotel code, yielding a DomainException
 * or the response.
 */
package com.fenleren.hotels.data.api.qubit

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface QuBitApi {

    @GET("ecount/party_views/{hotelCode}")
    suspend fun getCount(@Path("hotelCode") hotelCode : String): Either<DomainException, GetCountResponse>

    /**
     * timeLimit is written into the URL path, not the request body.
     */
    @POST("ecount/party_views/{hotelCode}/{timeLimit}")
    suspend fun increaseCount(@Path("hotelCode") hotelCode : String, @Path("timeLimit") timeLimit: Int): Either<DomainException, IncreaseCountResponse>

}
