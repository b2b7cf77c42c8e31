/*
 * Declares the suspending data source for the discovery screens: landing content, promotions and
 * their hotel content, and the lowest prices for promotion offers. Each call returns its result on
 * the right side of an Either, or a DomainException on the left.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.data.api.content.dto.PromocodeHotelFiltersDTO
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationContent
import com.fenleren.hotels.discovery.detail.domain.Promotion
import com.fenleren.hotels.discovery.landing.domain.DiscoveryLanding
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface DiscoveryRepository {

    suspend fun getDiscoveryLanding(): Either<DomainException, DiscoveryLanding>

    suspend fun getPromotion(promotionCode: String): Either<DomainException, Promotion>

    /**
     * Takes the filter DTO from the data layer directly, not a domain type.
     */
    suspend fun getPromotionContent(filters: PromocodeHotelFiltersDTO): Either<DomainException, DiscoveryDestinationContent>

    suspend fun getPromocodeMinimumPrices(
        input: OffersMinPricesInput,
        taxIncluded: Boolean
    ): Either<DomainException, List<HotelPriceFrom>>
}
