/*
 * Caches contact phone numbers grouped by country in a local database and refreshes them from the
 * content API. Observers read the DAO's LiveData, so a refresh reaches them through the inserted
 * rows, not through the Either result. Errors return as Either values rather than thrown
 * exceptions.
 */
package com.fenleren.hotels.callus.data

import androidx.lifecycle.LiveData
import com.fenleren.hotels.callus.domain.ContactPhonesRepository
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.room.dao.PhoneNumberByCountryDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class ContactPhonesRepositoryImpl(
    private val contentApi: ContentApi,
    private val preferencesHelper: PreferencesHelper,
    private val phoneNumberByCountryDao: PhoneNumberByCountryDao
) : ContactPhonesRepository {

    override fun getContactPhonesLiveData(): LiveData<List<PhoneNumbersByCountry>> =
        phoneNumberByCountryDao.getAll()

    override suspend fun getContactPhones(): Either<DomainException, Unit> {
        // When the global preferences mark the app offline, this reports success without fetching
        // and leaves stored rows unchanged.
        if (!preferencesHelper.getGlobalPreferences().isAppOnline) return Either.right(Unit)
        return contentApi.getContactPhones()
            .inlineFlatMap {
                try {
                    // Anything thrown while mapping becomes a MAPPING_ERROR left, so one malformed
                    // entry fails the whole batch and nothing is saved.
                    Either.right(it.phoneNumbersByCountry.map(::PhoneNumbersByCountry))
                } catch (throwable: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = throwable))
                }
            }
            .inlineFlatMap {
                saveContactPhones(it)
                Either.right(it)
            }
            .inlineFlatMap { Either.right(Unit) }
    }

    private suspend fun saveContactPhones(contactPhones: List<PhoneNumbersByCountry>) {
        phoneNumberByCountryDao.bulkInsert(contactPhones)
    }

    /**
     * A failure while clearing returns an UNKNOWN_ERROR left instead of throwing.
     */
    override suspend fun clearContactPhones(): Either<DomainException, Unit> = try {
        phoneNumberByCountryDao.clear()
        Either.right(Unit)
    } catch (throwable: Throwable) {
        Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = throwable))
    }
}
