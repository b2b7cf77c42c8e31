package com.fenleren.hotels.dna.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferSliderFilters
import org.funktionale.either.Either

/**
 * Interface for calls related to the DNA feature
 */
interface DnaRepository {

  /**
   * Retrieves the available filters for the account offers
   */
  suspend fun getOffersAccountFilters(): Either<DomainException, OfferSliderFilters?>

  /**
   * Returns the offers based on the DNA properties and the given filters
   */
  suspend fun getOffers(
    dnaProperties: List<DnaProperty>,
    filters: OfferSliderFilters
  ): Either<DomainException, OffersWithDna>

  /**
   * Retrieves the user DNA information
   */
  suspend fun getUserDna(authentication: String): Either<DomainException, List<DnaProperty>>

  /**
   * Clears the stored user DNA information
   */
  fun clearUserDna()
}
