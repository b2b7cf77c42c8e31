package com.fenleren.hotels.data.api.secure

import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Api provides methods for loading secure data
 */
interface SecureApi {

    /**
     * Get russian server key from secure endpoint
     *
     * @param sensorData Sensor data sent in request header
     *
     * @return [KeyResponse] or [DomainException]
     */
    @GET("secure/servers/keys")
    suspend fun getRussianServerKey(
        @Header("X-acf-sensor-data") sensorData: String,
    ): Either<DomainException, KeyResponse>
}
