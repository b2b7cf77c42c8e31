/*
 * Fetches gift card content from the content API and turns it into the domain GiftCards model,
 * returning either a DomainException or the mapped result. A failure reported by the API passes
 * straight through as Left. A successful response is mapped, and any exception thrown while
 * mapping becomes an InternalException tagged MAPPING_ERROR rather than escaping to the caller.
 */
package com.fenleren.hotels.more.giftcards.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.GiftCardsResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.more.giftcards.domain.GiftCards
import com.fenleren.hotels.more.giftcards.domain.GiftCardsRepository

import org.funktionale.either.Either

class GiftCardsRepositoryImpl(private val contentApi: ContentApi) : GiftCardsRepository {

    /**
     * The Left value is rewrapped in a new Either.Left because the declared return type is
     * Either<DomainException, GiftCards>.
     */
    override suspend fun getGiftCards(): Either<DomainException, GiftCards> =
        when (val either = contentApi.getGiftCards().right().e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> {
                val response: GiftCardsResponse = either.r
                // Any failure while mapping the response is reported as a mapping error
                runCatching {
                    // runCatching catches any Throwable from the GiftCards(response) constructor,
                    // so a malformed response yields Left instead of throwing.
                    Either.right<DomainException, GiftCards>(GiftCards(response))
                }
                    .getOrElse { exception ->
                        Either.left(
                            InternalException(problem = InternalProblem.MAPPING_ERROR, cause = exception)
                        )
                    }
            }
        }
}
