/*
 * Declares the data access for the offers landing. The suspend reads return Either, with a
 * DomainException on the left. The non-suspend methods hold which slider's filters scope the later
 * reads of available filters, and initSlidersAndFilters clears that state.
 */
package com.fenleren.hotels.offers.newOffers.domain

import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAvailableFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersFiltered
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersHome
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider
import org.funktionale.either.Either

interface NewOffersRepository {
    suspend fun getOffersHome(): Either<DomainException, OffersHome>

    suspend fun getOffers(
        filters: OfferHomeAppliedFilters,
        page: Int,
        pageSize: Int,
        sort: List<OfferType>,
    ): Either<DomainException, OffersFiltered>

    suspend fun getAvailableFilters(): Either<DomainException, OfferHomeAvailableFilters>

    /**
     * A call without page and pageSize gets page 0 with a size of 4, which is the slider preview
     * that NewOffersService.getSliderOffers loads.
     */
    suspend fun getSliderOffers(
        slider: OffersSlider,
        extraFilters: OfferHomeAppliedFilters,
        sort: List<OfferType>,
        dnaProperties: List<DnaProperty>?,
        page: Int = 0,
        pageSize: Int = 4,
    ): Either<DomainException, OffersSlider>

    fun initSlidersAndFilters()

    fun setSliderFilters(slider: OffersSlider?)

    /**
     * Passing null resets to the default slider filters. In NewOffersNetworkRepository this
     * selects the cache entry keyed by an empty OfferSliderFilters.
     */
    fun resetSliderFilters() = setSliderFilters(null)
}
