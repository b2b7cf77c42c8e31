/*
 * Exposes country-grouped contact phones: the list streams from the repository's LiveData, while
 * execute triggers a fetch and reports only success or a DomainException.
 */
package com.fenleren.hotels.callus.interactor

import androidx.lifecycle.LiveData
import com.fenleren.hotels.callus.domain.ContactPhonesRepository
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry
import com.fenleren.hotels.common.InteractorLiveData
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class ContactPhonesInteractor(private val contactPhonesRepository: ContactPhonesRepository) :
    InteractorLiveData<Unit, List<PhoneNumbersByCountry>, Unit> {

    override fun executeLiveData(request: Unit): LiveData<List<PhoneNumbersByCountry>> {
        return contactPhonesRepository.getContactPhonesLiveData()
    }

    /**
     * Returns Unit on success; the fetched numbers reach observers through executeLiveData, not
     * through this result.
     */
    override suspend fun execute(request: Unit): Either<DomainException, Unit> =
        contactPhonesRepository.getContactPhones()
}
