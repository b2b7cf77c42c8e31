/*
 * Implements the user-data repository by handing the raw user data string unchanged to one API and
 * asking another API for a server key, sending it the current sensor data.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.russian.RussianApi
import com.fenleren.hotels.data.api.secure.SecureApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserDataRepository
import org.funktionale.either.Either

class UserDataRepositoryImpl(
    private val russianApi: RussianApi,
    private val secureApi: SecureApi,
    private val sensorDataProvider: SensorDataProvider
) : UserDataRepository {

    override suspend fun sendDataToRussia(userData: String): Either<DomainException, Unit> =
        russianApi.sendUserData(userData)

    override suspend fun getRussianServerKey(): Either<DomainException, String> =
        secureApi.getRussianServerKey(sensorDataProvider.getSensorData()).right()
            .map { it.key }
}
