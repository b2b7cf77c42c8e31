/*
 * Contract for the contact-us menu store: suspending calls to clear it and to refresh it from the
 * API report failure as a DomainException, and getFromDB exposes stored entries as LiveData.
 */
package com.fenleren.hotels.contactus.domain

import androidx.lifecycle.LiveData
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface ContactUsMenuRepository {
    suspend fun removeContactUsDB(): Either<out DomainException, Unit>
    suspend fun readAndStoreFromApi(): Either<out DomainException, Unit>
    fun getFromDB(): LiveData<List<ContactUsMenu>>
}
