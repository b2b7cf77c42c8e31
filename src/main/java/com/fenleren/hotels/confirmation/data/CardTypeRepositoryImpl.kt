/*
 * Resolves a card type by its code. It answers from cardTypeCache when that holds an entry and
 * otherwise asks the content API for the card types matching the code. Conversion errors,
 * including an empty response, come back as a left InternalException. removeCardTypes empties the
 * cache, so later lookups go to the API again.
 */
package com.fenleren.hotels.confirmation.data

import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.confirmation.domain.CardTypeRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.CardTypesResponse
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class CardTypeRepositoryImpl(private val contentApi: ContentApi, private val cardTypeCache: Cache<CardType>) : CardTypeRepository {

    override suspend fun getCardType(cardTypeCode: String): Either<DomainException, CardType> {

        // A cached card type is returned without calling the API
        cardTypeCache.get(cardTypeCode)?.let {
            return Either.right(it)
        }

        return contentApi.getCardTypes(cardTypeCode).right().inlineFlatMap { result ->
            try {
                with(result as CardTypesResponse) {
                    val cardTypes = this.cardTypes.map {
                        it.toDomain()
                    }
                    // first() throws on an empty list, and the catch below turns that into
                    // MAPPING_ERROR.
                    val cardType = cardTypes.first()
                    Either.right(cardType)
                }
            } catch (t: Throwable) {
                Either.left(InternalException(cause = t, problem = InternalProblem.MAPPING_ERROR))
            }
        }
    }

    override fun removeCardTypes(){
        cardTypeCache.removeAll()
    }
}
