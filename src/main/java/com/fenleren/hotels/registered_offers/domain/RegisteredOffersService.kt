/*
 * Loads the current user's registered offers by first reading the stored user preferences for a
 * token. Both methods report failures as a Left value instead of throwing.
 */
package com.fenleren.hotels.registered_offers.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

class RegisteredOffersService(
    private val repository: RegisteredOffersRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    /**
     * The offers repository is queried only when the preferences lookup succeeds. Otherwise its
     * Left error is rebuilt with the offers result type.
     */
    suspend fun getRegisteredOffers(): Either<DomainException, List<RegisteredOffer>> {
        // The right projection is taken only to reach its wrapped Either through e. Nothing is
        // mapped here.
        val userPreferences = userPreferencesRepository.getUserPreferences().right()
        // Propagate a failed preferences lookup, otherwise load the offers with the stored token
        return when (val preferences = userPreferences.e) {
            is Either.Left -> Either.Left<DomainException, List<RegisteredOffer>>(preferences.l)
            is Either.Right -> repository.getRegisteredOffers(preferences.r.token)
        }
    }

    /**
     * Needs no token or preferences and passes the repository result through unchanged.
     */
    suspend fun getNoRegisteredOffers(): Either<DomainException, NoRegisteredOffers> {
        return repository.getNoRegisteredOffers()
    }
}
