/*
 * Fetches the digital-key FAQ content from ContentApi and returns either its before or its after
 * section as a FaqsDigitalKey inside an Either. Both getters share the same Right-only mapping.
 * Each call makes its own API request, with nothing cached between calls.
 */
package com.fenleren.hotels.digitalkey.learnmore.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.digitalkey.learnmore.domain.DigitalKeyLearnMoreRepository
import com.fenleren.hotels.digitalkey.learnmore.domain.FaqsDigitalKey
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException

import org.funktionale.either.Either

/**
 * Holds no state besides the API client, so the two getters can be called in any order.
 */
class DigitalKeyLearnMoreRepositoryImpl(
    private val contentApi: ContentApi,
) : DigitalKeyLearnMoreRepository {

    /**
     * Mapping runs only when the API result is Right; a Left passes through unchanged. A null
     * after-section becomes a Left holding InternalException.
     */
    override suspend fun getAfterFaqs(): Either<DomainException, FaqsDigitalKey> =
        contentApi.getFaqsDigitalKey()
            .right().flatMap { dto ->
                dto.afterToDomain()?.let { Either.Right<DomainException, FaqsDigitalKey>(it) }
                    ?: Either.Left<DomainException, FaqsDigitalKey>(InternalException())
            }

    /**
     * Works like getAfterFaqs but maps the before-section; a null result there also yields
     * InternalException.
     */
    override suspend fun getBeforeFaqs(): Either<DomainException, FaqsDigitalKey> =
        contentApi.getFaqsDigitalKey()
            .right().flatMap { dto ->
                dto.beforeToDomain()?.let { Either.Right<DomainException, FaqsDigitalKey>(it) }
                    ?: Either.Left<DomainException, FaqsDigitalKey>(InternalException())
            }
}
