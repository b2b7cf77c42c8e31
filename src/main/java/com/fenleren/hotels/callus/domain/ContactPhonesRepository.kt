/*
 * Contract for loading and clearing country-grouped contact phone numbers, exposed as observable
 * LiveData.
 */
package com.fenleren.hotels.callus.domain

import androidx.lifecycle.LiveData
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface ContactPhonesRepository {

    fun getContactPhonesLiveData(): LiveData<List<PhoneNumbersByCountry>>

    /**
     * Returns no data, only success or a DomainException.
     */
    suspend fun getContactPhones(): Either<DomainException, Unit>

    suspend fun clearContactPhones(): Either<DomainException, Unit>

}
