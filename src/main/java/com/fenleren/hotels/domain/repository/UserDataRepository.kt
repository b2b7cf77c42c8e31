/*
 * Declares two suspending calls: one sends a user data string, and the other fetches a server key
 * string.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface UserDataRepository {

    suspend fun sendDataToRussia(userData: String): Either<DomainException, Unit>

    suspend fun getRussianServerKey(): Either<DomainException, String>
}
