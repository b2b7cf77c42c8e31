package com.fenleren.hotels.digitalkey.learnmore.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.digitalkey.learnmore.domain.DigitalKeyLearnMoreRepository
import com.fenleren.hotels.digitalkey.learnmore.domain.FaqsDigitalKey
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException

import org.funktionale.either.Either

class DigitalKeyLearnMoreRepositoryImpl(
    private val contentApi: ContentApi,
) : DigitalKeyLearnMoreRepository {

    /**
     * Mapping runs only when the API result is Right; a Left passes through unchanged. A null
     * after-section throws InternalException out of this call rather than becoming a Left.
     */
    override suspend fun getAfterFaqs(): Either<DomainException, FaqsDigitalKey> =
        contentApi.getFaqsDigitalKey()
            .right().flatMap { dto ->
                Either.Right(dto.afterToDomain() ?: throw InternalException())
            }

    /**
     * Same flow as getAfterFaqs, but reads the before-section.
     */
    override suspend fun getBeforeFaqs(): Either<DomainException, FaqsDigitalKey> =
        contentApi.getFaqsDigitalKey()
            .right().flatMap { dto ->
                Either.Right(dto.beforeToDomain() ?: throw InternalException())
            }
}
