/*
 * Builds lists of hotels, cities and countries for a multi-hotel offer, each carrying a "from"
 * price. Every price path builds an OffersMinPricesInput from the offer and passes it to
 * getOfferHotelsPrices, which reads settings preferences, fetches minimum prices and converts each
 * to the user's currency. applyPrices then pairs those prices with the offer's hotels by code.
 * City and country entries are derived from the priced hotels through toDestinationWithPrice, and
 * name sorting goes through the injected Collator. Preference and exchange-rate failures are
 * absorbed, so callers get missing or unconverted prices rather than errors.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.domain

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.compareBy
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination.OfferMultiHotelDestinationCity
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination.OfferMultiHotelDestinationCountry
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination.OfferMultiHotelDestinationHotel
import java.text.Collator
import org.funktionale.either.Either

class OfferMultiHotelService(
    private val offerMultiHotelRepository: OfferMultiHotelRepository,
    private val preferencesRepository: SettingsPreferencesRepository,
    private val exchangeRateRepository: ExchangeRateRepository,
    private val ratingRepository: RatingRepository,
    private val collator: Collator
) {
    /**
     * A getter, so a new comparator is built on each access; both comparators order by name
     * through the collator.
     */
    private val destinationComparator: Comparator<OfferMultiHotelDestination>
        get() = compareBy(collator) { it.name }
    private val countryComparator: Comparator<CountryWithCities>
        get() = compareBy(collator) { it.name }

    suspend fun getMultiHotelOffer(id: Int) = offerMultiHotelRepository.getMultiHotelOffer(id)

    suspend fun getOffersCityPrices(
        offer: FullOffer,
        country: String
    ): Either<InternalException, List<OfferMultiHotelDestinationCity>> = getOfferHotelsPrices(
        offer.getOffersListMinimumPriceInput(AvailabilityOrigin.PRICE_OFFERS_MULTI, country)
    ).let { prices ->
        reduceHotelsToCities(
            offer.getHotelsOrAll(countryCode = country).applyPrices(prices),
            offer.countries,
            country
        )
    }.let { cities ->
        if (cities.isEmpty())
            // Cities come out empty when no country in the offer has the requested code, or when
            // that country lists no cities.
            Either.left(InternalException(problem = InternalProblem.COUNTRY_NOT_FOUND))
        else
            Either.right(cities)
    }

    suspend fun getOffersHotelPrices(
        offer: FullOffer,
        cityCode: String
    ): Either<InternalException, List<OfferMultiHotelDestinationHotel>> = getOfferHotelsPrices(
        offer.getOffersListMinimumPriceInput(AvailabilityOrigin.PRICE_OFFERS_MULTI, cityCode = cityCode)
    ).let { prices ->
        offer.getHotelsOrAll(cityCode = cityCode).applyPrices(prices)
    }.let { hotels ->
        if (hotels.isEmpty())
            // Hotels without a matching price still appear with a null price, so only
            // getHotelsOrAll decides whether this list is empty.
            Either.left(InternalException(problem = InternalProblem.CITY_NOT_FOUND))
        else
            Either.right(hotels)
    }

    suspend fun getCountryCityPrices(
        offer: FullOffer
    ): Pair<List<OfferMultiHotelDestinationCountry>, List<OfferMultiHotelDestinationCity>> {
        val prices = getOfferHotelsPrices(
            offer.getOffersListMinimumPriceInput(
                AvailabilityOrigin.PRICE_OFFERS_MULTI
            )
        )
        val pricesWithHotel = offer.getHotelsOrAll().applyPrices(prices)
        // Sorted once and shared: the country list keeps this order, while the city list is sorted
        // again by city name.
        val countries = offer.countries.sortedWith(countryComparator)
        return reduceHotelsToCountries(pricesWithHotel, countries) to
            reduceHotelsToCities(pricesWithHotel, countries)
    }

    /**
     * Unlike the other lookups, there is no emptiness check, so an unknown country or city can
     * yield an empty list.
     */
    suspend fun getDestinationsWithPricesForMap(
        offer: FullOffer,
        country: String? = null,
        city: String? = null
    ): List<OfferMultiHotelDestinationHotel> =
        offer.getOffersListMinimumPriceInput(AvailabilityOrigin.PRICE_OFFERS_MULTI, country, city)
            .let { priceInput -> getOfferHotelsPrices(priceInput) }
            .let { prices -> offer.getHotelsOrAll(countryCode = country, cityCode = city).applyPrices(prices) }

    /**
     * getFeaturedCitiesPrices runs inside the map, so the price lookup and currency conversion
     * repeat for every featured city.
     */
    suspend fun getFeaturedCitiesWithPrices(
        offer: FullOffer
    ) = offer.featuredCities.map { featuredCity ->
        featuredCity.toDestinationWithPrice(getFeaturedCitiesPrices(offer))
    }.sortedWith(destinationComparator)

    private suspend fun getFeaturedCitiesPrices(offer: FullOffer) =
        getOfferHotelsPrices(offer.getFeaturedCitiesPriceInput(AvailabilityOrigin.PRICE_OFFERS_MULTI)).let { prices ->
            offer.getFeaturedHotels().applyPrices(prices)
        }

    // Missing preferences yield no prices; each price is converted to the user's currency.
    private suspend fun getOfferHotelsPrices(priceInput: OffersMinPricesInput): List<HotelPriceFrom> {
        // A preferences error becomes a Left and is discarded below; the tax-inclusion flag from
        // the settings is passed to the price query.
        val prices: Either<DomainException, List<HotelPriceFrom>> = when (val settings = preferencesRepository.getSettingsPreferences()) {
            is Either.Left -> Either.left(settings.l)
            is Either.Right -> Either.right(
                offerMultiHotelRepository.getOffersMinimumPrices(priceInput, settings.r.isTaxIncluded)
            )
        }
        // component2 is the Right value or null, so a settings failure gives an empty list, and
        // every hotel then gets a null price.
        return (prices.component2() ?: emptyList()).map { hotelPrice -> hotelPrice.toUserPrice() }
    }

    /**
     * The first price with the hotel's code wins; for example, prices A:100 and A:120 give hotel A
     * a price of 100, and a hotel with no code match gets null.
     */
    private fun List<HotelWithBrand>.applyPrices(prices: List<HotelPriceFrom>) = map { hotel ->
        OfferMultiHotelDestinationHotel(
            price = prices.find { it.code == hotel.code }?.priceFrom,
            hotel = hotel
        )
    }

    /**
     * Only priceFrom is replaced; the hotel code is kept, so applyPrices can still match it.
     */
    private suspend fun HotelPriceFrom.toUserPrice() =
        copy(priceFrom = priceFrom.toUserPrice())

    // Keeps the original price when it has no currency or the conversion fails.
    private suspend fun Price.toUserPrice(): Price {
        // Without a source currency no rate can be looked up, so the price is returned unchanged.
        val currency = currency ?: return this
        // Settings are read again for every price converted, on top of the read in
        // getOfferHotelsPrices.
        val userCurrency: Either<DomainException, String> = when (val settings = preferencesRepository.getSettingsPreferences()) {
            is Either.Left -> Either.left(settings.l)
            is Either.Right -> Either.right(settings.r.currencyCode)
        }
        val rate: Either<DomainException, ExchangeRate> = when (userCurrency) {
            is Either.Left -> Either.left(userCurrency.l)
            is Either.Right -> exchangeRateRepository.getExchangeRate(currency, userCurrency.r)
        }
        // convertPrice may return null, which is carried into the Right.
        val converted: Either<DomainException, Price?> = when (rate) {
            is Either.Left -> Either.left(rate.l)
            is Either.Right -> Either.right(convertPrice(rate.r))
        }
        // A Left keeps the original price, a Right takes the converted one, and a null conversion
        // result also falls back to the original.
        return converted.fold(
            { this },
            { it }
        ) ?: this
    }

    suspend fun getHotelRating(hotelCode: String) = ratingRepository.getRating(hotelCode)

    /**
     * Yields one entry per country, in the given order, with no filtering.
     */
    private fun reduceHotelsToCountries(
        hotelsWithPrices: List<OfferMultiHotelDestinationHotel>,
        countries: List<CountryWithCities>
    ) = countries.map { country ->
        country.toDestinationWithPrice(hotelsWithPrices)
    }

    /**
     * A null filterCountry keeps all countries; otherwise only an exact code match is kept. For
     * example, filter "ES" over ES and PT keeps only ES, whose cities are then sorted by name.
     */
    private fun reduceHotelsToCities(
        hotelsWithPrices: List<OfferMultiHotelDestinationHotel>,
        countries: List<CountryWithCities>,
        filterCountry: String? = null
    ) = countries.filter { country ->
        filterCountry?.let { filter -> filter == country.code } ?: true
    }.flatMap { country ->
        country.cities.map { city -> city.toDestinationWithPrice(hotelsWithPrices) }
    }.sortedWith(destinationComparator)
}
