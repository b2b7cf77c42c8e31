/*
 * Contract for loading the two FAQ sets; each call yields either a DomainException or the loaded
 * FAQs.
 */
package com.fenleren.hotels.digitalkey.learnmore.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface DigitalKeyLearnMoreRepository {
    suspend fun getBeforeFaqs(): Either<DomainException, FaqsDigitalKey>
    suspend fun getAfterFaqs(): Either<DomainException, FaqsDigitalKey>
}
