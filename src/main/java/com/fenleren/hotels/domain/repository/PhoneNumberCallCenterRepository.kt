/*
 * Handles call center phone numbers. loadPhones and clearPhones report failure through Either,
 * while getPhones and savePhones return plain values with no error channel.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.PhoneNumberCallCenter
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PhoneNumberCallCenterRepository {

  suspend fun getPhones(): List<PhoneNumberCallCenter>

  suspend fun loadPhones(): Either<DomainException, List<PhoneNumberCallCenter>>

  suspend fun savePhones(phoneNumberCallCenter: List<PhoneNumberCallCenter>)

  suspend fun clearPhones(): Either<DomainException, Unit>
}
