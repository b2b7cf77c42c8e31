/*
 * Gathers behind one class the offer, stored-preference and loyalty-login calls the registration
 * offer presenter needs. Each call passes straight to a repository or the interactor and returns
 * an Either, with a DomainException on the left.
 */
package com.fenleren.hotels.offers.registrationofferdetail.domain

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.common.interactor.GetLoyaltyLoginInteractor
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.offers.root.domain.OffersRepository
import org.funktionale.either.Either

class RegisterOfferService(
    private val offersRepository: OffersRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val getLoyaltyLoginInteractor: GetLoyaltyLoginInteractor
) {

    suspend fun getOffer(offerId: Int): Either<DomainException, FullOffer> = offersRepository.getSingleOffer(offerId)

    /**
     * The offer id is a String here but an Int in getOffer. Either email or rewardsNumber may be
     * null and is forwarded unchanged.
     */
    suspend fun registerOffer(offerId: String, email: String?, rewardsNumber: String?): Either<DomainException, Unit> =
        offersRepository.registerOffer(offerId, email, rewardsNumber)

    /**
     * Builds the login request from the stored user and password. The UserPreferences normally
     * comes from the Right side of getUserPreferences.
     */
    suspend fun getLoyaltyLogin(userPreferences: UserPreferences): Either<DomainException, GetLoyaltyLoginInteractor.Response> =
        getLoyaltyLoginInteractor(
            GetLoyaltyLoginInteractor.Request(
                user = userPreferences.user,
                password = userPreferences.password
            )
        )

    /**
     * This is the only non-suspend call, so it can run outside a coroutine.
     */
    fun getUserPreferences(): Either<DomainException, UserPreferences> = userPreferencesRepository.getUserPreferences()
}
