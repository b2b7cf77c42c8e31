/*
 * Declares the source of gift card content and reports failure as a DomainException.
 */
package com.fenleren.hotels.more.giftcards.domain

import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface GiftCardsRepository {

    suspend fun getGiftCards(): Either<DomainException, GiftCards>
}
