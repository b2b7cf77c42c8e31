/*
 * Adapts ContactUsMenuRepository to InteractorLiveData with no request data: execute refreshes the
 * stored menu from the API and returns success or a DomainException, while executeLiveData only
 * hands back the stored list as LiveData, with no network call.
 */
package com.fenleren.hotels.contactus.interactor

import androidx.lifecycle.LiveData
import com.fenleren.hotels.common.InteractorLiveData
import com.fenleren.hotels.contactus.domain.ContactUsMenu
import com.fenleren.hotels.contactus.domain.ContactUsMenuRepository
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class GetContactUsMenuInteractor (private val contactUsMenuRepository: ContactUsMenuRepository): InteractorLiveData<Unit, List<ContactUsMenu>, Unit> {

    override suspend fun execute(request: Unit): Either<DomainException, Unit> = contactUsMenuRepository.readAndStoreFromApi()

    override fun executeLiveData(request: Unit): LiveData<List<ContactUsMenu>> = contactUsMenuRepository.getFromDB()
}
