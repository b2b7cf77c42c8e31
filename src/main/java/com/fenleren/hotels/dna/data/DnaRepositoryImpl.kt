/*
 * Loads user DNA properties from the loyalty API, offer slider filters from the content API, and
 * DNA-matched offers from the zimba API. Each response is mapped from DTOs to domain types, and
 * any Left error is passed through unchanged. User DNA is kept in memory after the first
 * successful load, so later calls skip the network until clearUserDna drops it. getOffers takes
 * DNA properties and filters as input, and these can come from the other two getters.
 */
package com.fenleren.hotels.dna.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.dto.DnaPropertyDTO
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.dto.ZimbaDnaPropertyDTO
import com.fenleren.hotels.data.api.zimba.request.OffersRequest
import com.fenleren.hotels.data.api.zimba.request.loadZimbaOffers
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.dna.domain.DnaRepository
import com.fenleren.hotels.dna.domain.OffersWithDna
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferSliderFilters
import org.funktionale.either.Either

class DnaRepositoryImpl(
        private val contentApi: ContentApi,
        private val loyaltyApi: LoyaltyApi,
        private val zimbaApi: ZimbaApi
) : DnaRepository {

    // Cached after the first successful load, reset by clearUserDna()
    private var userDna: List<DnaProperty>? = null

    override suspend fun getUserDna(authentication: String): Either<DomainException, List<DnaProperty>> =
            if (userDna != null) {
                // userDna is a mutable property and cannot be smart-cast, so the elvis satisfies
                // the type; the empty list is used only if the value was cleared between the check
                // and the read.
                Either.Right(userDna ?: emptyList())
            } else {
                val dna: Either<DomainException, List<DnaProperty>> =
                        when (val response = loyaltyApi.loyaltyDna(authentication)) {
                            is Either.Left -> Either.Left(response.l)
                            is Either.Right -> Either.Right(response.r.properties.map(DnaPropertyDTO::toDomain))
                        }
                // Only successful results are cached, so a failed load is tried again on the next
                // call.
                if (dna is Either.Right) {
                    userDna = dna.r
                }
                dna
            }

    /**
     * Right(null) results when the offers account has no slider or the slider has no filters.
     */
    override suspend fun getOffersAccountFilters(): Either<DomainException, OfferSliderFilters?> =
            when (val response = contentApi.getOffersAccount()) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> Either.Right(response.r.toDomain().offersSlider?.filters)
            }

    override suspend fun getOffers(
            dnaProperties: List<DnaProperty>,
            filters: OfferSliderFilters
    ): Either<DomainException, OffersWithDna> =
            when (val response = OffersRequest()
                    .applySlider(filters)
                    .applyDnaProperties(dnaProperties)
                    .loadZimbaOffers(zimbaApi)) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> {
                    val zimba = response.r
                    // A null dnas map gives an empty DNA list, and null entries inside it are
                    // skipped.
                    Either.Right(
                            OffersWithDna(
                                    zimba.dnas?.values?.mapNotNull { it?.toDomain() } ?: emptyList(),
                                    zimba.offers.map { offer -> offer.toOffer(zimba, emptyList()) }
                            )
                    )
                }
            }

    /**
     * The next getUserDna call fetches from the loyalty API again.
     */
    override fun clearUserDna() {
        userDna = null
    }

}
