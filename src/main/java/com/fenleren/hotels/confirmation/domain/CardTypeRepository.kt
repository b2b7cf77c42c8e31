package com.fenleren.hotels.confirmation.domain

import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * A repository for managing card types.
 */
interface CardTypeRepository {

    /**
     * Get card type.
     */
    suspend fun getCardType(cardTypeCode: String): Either<DomainException, CardType>

    /**
     * Remove card types.
     */
    fun removeCardTypes()
}
