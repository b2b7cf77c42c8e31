/*
 * Serves hotel offer data: minimum prices shown in the user's currency, and lists of special
 * offers. Both price methods read the settings to get the tax-inclusion flag, then query the
 * offers repository. Each resulting price then goes through toUserPrice, which reads the settings
 * again for the currency code and applies an exchange rate. Special offers are fetched with an
 * OffersInput built from optional properties, and its sort order depends on whether user
 * preferences can be loaded.
 */
package com.fenleren.hotels.offers

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.OfferType.APPONLY
import com.fenleren.hotels.common.domain.OfferType.EXPERIENCE
import com.fenleren.hotels.common.domain.OfferType.MULTI
import com.fenleren.hotels.common.domain.OfferType.REGISTRATION
import com.fenleren.hotels.common.domain.OfferType.SINGLE
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.ZimbaOfferProperties
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.lift
import com.fenleren.hotels.offers.root.domain.OffersInput
import com.fenleren.hotels.offers.root.domain.OffersRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.funktionale.either.Either

class OffersService(
    private val offersRepository: OffersRepository,
    private val exchangeRateRepository: ExchangeRateRepository,
    private val preferencesRepository: SettingsPreferencesRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {
    /**
     * A settings or repository failure becomes the Left result, but conversion cannot fail the
     * call because toUserPrice falls back to the original price.
     */
    suspend fun getOfferMinPrice(input: OffersMinPricesInput): Either<DomainException, OfferPrice> =
        preferencesRepository.getSettingsPreferences()
            .inlineFlatMap { offersRepository.getOffersMinimumPrices(input, it.isTaxIncluded) }
            .inlineFlatMap { Either.Right(toUserPrice(it)) }

    /**
     * Settings are read once and shared by every request in the batch.
     */
    suspend fun getOffersMinPrice(
        request: List<OffersMinPricesInput>
    ): Either<DomainException, List<OfferPrice>> = coroutineScope {
        // Each request starts its own async call inside coroutineScope. The calls are awaited in
        // list order, so results line up with the requests. Each price is stamped with the city
        // code of its own request before conversion, and lift merges the per-request Eithers into
        // one Either of a list.
        preferencesRepository.getSettingsPreferences().inlineFlatMap { settingsPreferences ->
            request
                .map { async { offersRepository.getOffersMinimumPrices(it, settingsPreferences.isTaxIncluded) to it.cityCode } }
                .map { it.await() }
                .map { (prices, cityCode) ->
                    prices.inlineFlatMap { Either.Right(it.copy(city = cityCode)) }
                }
                .map { it.inlineFlatMap { offerPrice -> Either.Right(toUserPrice(offerPrice)) } }
                .lift()
        }
    }

    /**
     * Takes the offset and the optional properties and hotel code to page through the results.
     */
    suspend fun getSpecialOffers(
        offerProperties: ZimbaOfferProperties?,
        offset: Int,
        hotelCode: String?
    ): Either<DomainException, List<FullOffer>> =
        offersRepository.getOffers(buildSpecialOffersInput(offerProperties, offset, hotelCode))

    /**
     * hotelCode is passed only when dynamically is true, and offerCodes only when it is false. For
     * example, with dynamically=false and hotelCode "X", the input gets no hotel code but gets the
     * property's offer codes.
     */
    private fun buildSpecialOffersInput(
        offerProperties: ZimbaOfferProperties?,
        offset: Int,
        hotelCode: String?
    ): OffersInput = OffersInput(
        hotelCode = if (offerProperties?.dynamically == true) hotelCode else null,
        offset = offset,
        limit = offerProperties?.limit,
        priorities = offerProperties?.priorities,
        brands = offerProperties?.brand?.let { listOf(it) },
        offerCodes = if (offerProperties == null || offerProperties.dynamically) emptyList() else offerProperties.offerCodes.orEmpty(),
        sort = getSpecialOffersSort()
    )

    /**
     * REGISTRATION ranks ahead of SINGLE only when user preferences fail to load.
     */
    private fun getSpecialOffersSort(): List<OfferType> =
        when (userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> listOf(APPONLY, REGISTRATION, SINGLE, MULTI, EXPERIENCE)
            is Either.Right -> listOf(APPONLY, SINGLE, REGISTRATION, MULTI, EXPERIENCE)
        }

    // Falls back to the unconverted price when the settings or the exchange rate are unavailable.
    private suspend fun toUserPrice(price: OfferPrice): OfferPrice =
        preferencesRepository.getSettingsPreferences()
            .inlineFlatMap { Either.Right(it.currencyCode) }
            .inlineFlatMap { currencyCode ->
                exchangeRateRepository
                    .getExchangeRate(from = price.currency, to = currencyCode)
            }
            .inlineFlatMap { Either.Right(price.convert(it)) }
            .fold({ price }, { it })
}
