/*
 * Wraps AboutSectionRepository for the about menu. execute asks the repository to refresh from the
 * service and keeps only success or the DomainException. executeLiveData returns the stored
 * sections as LiveData, so callers get the list by observing it, not from execute.
 */
package com.fenleren.hotels.more.aboutmenu.interactor

import androidx.lifecycle.LiveData
import com.fenleren.hotels.common.InteractorLiveData
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.more.aboutmenu.domain.AboutSection
import com.fenleren.hotels.more.aboutmenu.domain.AboutSectionRepository
import org.funktionale.either.Either

class GetAboutMenuInteractor(private val aboutSection: AboutSectionRepository) : InteractorLiveData<Unit, List<AboutSection>, Unit> {

    // Refreshes the sections from the service; the loaded list itself is delivered through executeLiveData.
    override suspend fun execute(request: Unit): Either<DomainException, Unit> =
            when (val response = aboutSection.getFromService().right().e) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> Either.Right(Unit)
            }

    /**
     * Returns the repository's LiveData as it is, with no mapping or filtering.
     */
    override fun executeLiveData(request: Unit): LiveData<List<AboutSection>> = aboutSection.getFromBD()

}
