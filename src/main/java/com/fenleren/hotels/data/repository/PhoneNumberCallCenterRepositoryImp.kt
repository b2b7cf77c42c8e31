/*
 * Fetches call-center phone numbers for the default locale's country from the content API, keeps
 * the usable ones, maps them to domain objects and puts selected ones first. It also saves, reads
 * and clears a local copy through the DAO. API failures pass through as Left unchanged, and
 * exceptions during mapping or clearing become an InternalException. loadPhones does not store its
 * result, so a caller must pass it to savePhones before getPhones can return it.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.PhoneNumberCallCenter
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.room.dao.PhoneNumberCallCenterDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PhoneNumberCallCenterRepository
import org.funktionale.either.Either
import java.util.Locale

/**
 * Work with phone numbers
 */
class PhoneNumberCallCenterRepositoryImp(
    private val contentApi: ContentApi,
    private val phoneNumberCallCenterDao: PhoneNumberCallCenterDao
) : PhoneNumberCallCenterRepository {

    override suspend fun loadPhones(): Either<DomainException, List<PhoneNumberCallCenter>> {
        // Only the country part of the locale is sent, so locales that share a country get the
        // same list.
        val country = Locale.getDefault().country
        return when (val response = contentApi.getPhoneNumberByCountry(country)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                // Keep numbers bound to a country or marked as selected
                val phoneNumbers = response.r.phoneNumbers.filter {
                    it.countryCode != null || it.selected == true
                }.map { it.toDomain() }
                val recommendedPhone = sortBySelected(phoneNumbers)
                Either.right<DomainException, List<PhoneNumberCallCenter>>(recommendedPhone)
            }.getOrElse { error ->
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error))
            }
        }
    }

    /**
     * Stable partition with selected numbers first and each group in API order, e.g. [A, B
     * selected, C] becomes [B, A, C].
     */
    private fun sortBySelected(
        phoneNumbers: List<PhoneNumberCallCenter>
    ): List<PhoneNumberCallCenter> {
        val selectedList = mutableListOf<PhoneNumberCallCenter>()
        selectedList.addAll(phoneNumbers.filter { it.selected })
        selectedList.addAll(phoneNumbers.filter { !it.selected })
        return selectedList
    }

    /**
     * DAO exceptions are not caught here or in getPhones, so they reach the caller.
     */
    override suspend fun savePhones(phoneNumberCallCenter: List<PhoneNumberCallCenter>) {
        phoneNumberCallCenterDao.insert(phoneNumberCallCenter)
    }

    override suspend fun getPhones(): List<PhoneNumberCallCenter> {
        return phoneNumberCallCenterDao.getAll()
    }

    /**
     * Any DAO failure is reported as UNKNOWN_ERROR.
     */
    override suspend fun clearPhones(): Either<DomainException, Unit> {
        return runCatching {
            phoneNumberCallCenterDao.clear()
            Either.right<DomainException, Unit>(Unit)
        }.getOrElse { error ->
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = error))
        }
    }
}
