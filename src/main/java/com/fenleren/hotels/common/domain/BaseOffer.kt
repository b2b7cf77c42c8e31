/*
 * Base for the sealed offer types, holding the shared fields and deriving the first hotel, publish
 * state, a location-specific image and search settings. promotionalCode and searchType use the
 * same priority: a non-empty corporateId wins, then a non-empty pacCode.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.extensions.plusDays
import org.threeten.bp.LocalDate
import java.io.Serializable

sealed class BaseOffer(
    open val code: Int,
    open val type: OfferType,
    open val title: String,
    open val cardSubtitle: String?,
    open val mainImage: ExternalMedia?,
    open val corporateId: String?,
    open val pacCode: String?,
    open val countries: List<CountryWithCities>,
    open val rewards: Boolean,
    open val detailPageUrl: String?,
    open val minimumNights: Int,
    open val customization: List<OfferCustomization>
) : Serializable {

    /**
     * Throws when countries, the first country's cities or that city's hotels is empty;
     * hotelOrNull returns null instead.
     */
    val hotel: HotelWithBrand
        get() = countries.first().cities.first().hotels.first()

    val hotelOrNull: HotelWithBrand?
        get() = countries.firstOrNull()?.cities?.firstOrNull()?.hotels?.firstOrNull()

    val isPublished: Boolean
        get() = !detailPageUrl.isNullOrEmpty()

    /**
     * Uses the first customization whose targetGroups contain currentLocation. No match, or a
     * match with a null image, falls back to mainImage.
     */
    fun getCustomizedImage(currentLocation: String): ExternalMedia? {
        return customization.find { it.targetGroups.contains(currentLocation) }?.image ?: mainImage
    }

    val promotionalCode: String?
        get() = when {
            corporateId.isNullOrEmpty().not() -> corporateId
            pacCode.isNullOrEmpty().not() -> pacCode
            else -> null
        }

    val searchType: String
        get() = when {
            corporateId.isNullOrEmpty().not() -> "corporateAccount"
            pacCode.isNullOrEmpty().not() -> "pac"
            else -> "lowest"
        }

    /**
     * With minimumNights 3, check-in is LocalDate.now().plusDays(3) and searchType and
     * promotionalCode are carried over. With 0, the built value is discarded and a default
     * SearchPreferences is returned.
     */
    val searchPreferences: SearchPreferences
        get() {
            val offerSearch = SearchPreferences(
                specialRateId = searchType,
                checkInDate = LocalDate.now().plusDays(minimumNights),
                promotionalCode = promotionalCode,
                minimumNightsStay = minimumNights
            ).takeIf { minimumNights != 0 }

            return offerSearch ?: SearchPreferences()
        }

    val specialRate: RateSearchType
        get() = RateSearchType.getById(searchType, promotionalCode)
}
