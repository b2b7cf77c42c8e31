/*
 * Downloads the contact-us menu through the content API, converts each menu to a domain object
 * tagged with the list's page URL, and stores the results through the DAO. Callers read stored
 * rows as LiveData and can clear them. Mapping errors and clear errors come back as Either left
 * values rather than being thrown.
 */
package com.fenleren.hotels.data.repository

import androidx.lifecycle.LiveData
import com.fenleren.hotels.contactus.domain.ContactUsMenu
import com.fenleren.hotels.contactus.domain.ContactUsMenuRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.room.dao.ContactUsMenuDomainDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class ContactUsMenuRepositoryImpl(private val contentApi: ContentApi,
                                  private val contactUsMenuDomainDao: ContactUsMenuDomainDao) : ContactUsMenuRepository {

    override suspend fun readAndStoreFromApi(): Either<DomainException, Unit> =
            contentApi.getContactUsMenu()
                    .inlineFlatMap { list ->
                        // Mapping failures are reported as a mapping error instead of being thrown
                        runCatching {
                            // Every converted menu receives the same pageUrl taken from the
                            // enclosing response.
                            Either.right<DomainException, List<ContactUsMenu>>(
                                    list.menus.map { it.toDomain(list.pageUrl) })
                        }.getOrElse {
                            Either.left<DomainException, List<ContactUsMenu>>(
                                    InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                        }
                    }
                    .inlineFlatMap {
                        // The result is right Unit once saveContactUs has returned.
                        saveContactUs(it)
                        Either.right<DomainException, Unit>(Unit)
                    }

    private suspend fun saveContactUs(menu: List<ContactUsMenu>) {
        // Inserts one row per menu in list order, so an empty list writes nothing.
        menu.forEach {
            contactUsMenuDomainDao.insertContactUsMenu(it)
        }
    }

    /**
     * Hands back the DAO's LiveData directly without copying or mapping.
     */
    override fun getFromDB(): LiveData<List<ContactUsMenu>> =
            contactUsMenuDomainDao.getContactUsMenuList()


    override suspend fun removeContactUsDB(): Either<DomainException, Unit> {
        // Any throwable from clear is wrapped as UNKNOWN_ERROR.
        return runCatching {
            contactUsMenuDomainDao.clear()
            Either.right<DomainException, Unit>(Unit)
        }.getOrElse {
            Either.left<DomainException, Unit>(
                    InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it))
        }
    }

}
