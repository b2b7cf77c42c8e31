/*
 * A contract for reading and clearing stored about sections and loading them from a service, with
 * failures returned as a DomainException on the left.
 */
package com.fenleren.hotels.more.aboutmenu.domain

import androidx.lifecycle.LiveData
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface AboutSectionRepository {
    suspend fun clearAbout(): Either<DomainException, Unit>
    fun getFromBD(): LiveData<List<AboutSection>>
    suspend fun getFromService(): Either<DomainException, List<AboutSection>>
    /**
     * A one-shot suspending read of the stored sections, which may return null.
     */
    suspend fun getFromBDSuspending(): List<AboutSection>?
    suspend fun getFeedBackEmail(): String?
}
