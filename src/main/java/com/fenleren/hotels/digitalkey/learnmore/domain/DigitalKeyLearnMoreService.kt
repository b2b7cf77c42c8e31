/*
 * Forwards each FAQ request straight to the injected repository with no caching, mapping or error
 * handling, so results and failures reach callers unchanged.
 */
package com.fenleren.hotels.digitalkey.learnmore.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class DigitalKeyLearnMoreService(private val repository: DigitalKeyLearnMoreRepository) {

    suspend fun getBeforeFaqs(): Either<DomainException, FaqsDigitalKey> {
        return repository.getBeforeFaqs()
    }

    suspend fun getAfterFaqs(): Either<DomainException, FaqsDigitalKey> {
        return repository.getAfterFaqs()
    }

}
