/*
 * Delegates gift card loading to the injected repository.
 */
package com.fenleren.hotels.more.giftcards.domain

import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

class GiftCardsService(private val giftCardsRepository: GiftCardsRepository) {

    suspend fun getGiftCards(): Either<DomainException, GiftCards> {
        // Returns the repository's Either unchanged, so failures reach callers on its
        // DomainException side.
        return giftCardsRepository.getGiftCards()
    }

}
