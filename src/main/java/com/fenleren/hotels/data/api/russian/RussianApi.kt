package com.fenleren.hotels.data.api.russian

import com.fenleren.hotels.domain.exception.DomainException

import kotlin.Unit

import org.funktionale.either.Either

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Api provides methods for sending secure data to Russian server
 */
interface RussianApi {

    /**
     * Send user data to russian server
     *
     * @param data User's data
     *
     * @return [Unit] or [DomainException]
     */
    @Headers("Content-Type: image/png")
    @GET("rucustomerdata/privacyImage.png")
    suspend fun sendUserData(
        @Query("data") data: String
    ): Either<DomainException, Unit>
}
