/*
 * Gathers the data shown for one hotel: hotel, extras, images, rating, rooms, restaurants, special
 * offers and search preferences. Most methods wrap a single repository call and turn a failed
 * Either into null or an empty list. getSpecialOffers chains four calls: offers extra, offers,
 * search preferences, then minimum prices. It returns the first Left it meets, and otherwise pairs
 * each offer with its price. updatePreferences stores the given hotel as the destination in the
 * saved search preferences.
 */
package com.fenleren.hotels.overview.domain

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.OfferType.APPONLY
import com.fenleren.hotels.common.domain.OfferType.EXPERIENCE
import com.fenleren.hotels.common.domain.OfferType.MULTI
import com.fenleren.hotels.common.domain.OfferType.REGISTRATION
import com.fenleren.hotels.common.domain.OfferType.SINGLE
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.offers.OffersService
import com.fenleren.hotels.offers.root.domain.OffersInput
import com.fenleren.hotels.offers.root.domain.OffersRepository
import org.funktionale.either.Either

class OverviewService(
    private val hotelRepository: HotelRepository,
    private val hotelExtraRepository: HotelExtraRepository,
    private val ratingRepository: RatingRepository,
    private val offersRepository: OffersRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val offersService: OffersService,
    private val userPreferencesRepository: UserPreferencesRepository
) {

    suspend fun getHotel(code: String): Either<DomainException, Hotel> = hotelRepository.getHotel(code)

    suspend fun getHotelExtra(code: String): HotelExtra? = hotelExtraRepository.getHotelExtra(code).getOrNull()

    /**
     * component2() yields the Right value or null, so any repository failure becomes an empty list
     * rather than an error.
     */
    suspend fun getHotelImages(code: String): List<Image> = hotelRepository.getHotelImages(code).component2() ?: emptyList()

    suspend fun getRating(code: String): RatingResponse? = ratingRepository.getRating(code).getOrNull()

    suspend fun getRooms(code: String): List<Room>? = hotelRepository.getRoomsByHotel(code).getOrNull()

    suspend fun getSpecialOffers(hotel: Hotel): Either<DomainException, List<Pair<FullOffer, OfferPrice?>>> {
        val offersExtra = when (val offersExtraEither = offersRepository.getOffersExtra(hotel.code)) {
            is Either.Left -> return Either.Left(offersExtraEither.l)
            is Either.Right -> offersExtraEither.r
        }

        // Only the first properties entry counts; with an empty list this is null, so no hotel
        // code, limit, priorities, brand or offer codes are applied.
        val offersProperties = offersExtra.properties.firstOrNull()

        // The two modes exclude each other: when dynamically is true, the hotel code is sent and
        // offerCodes is empty. Otherwise the hotel code is null and the configured offerCodes are
        // sent. For example, dynamically=false with offerCodes=null sends no hotel code and an
        // empty code list.
        val offersInput = OffersInput(
            hotelCode = if (offersProperties?.dynamically == true) hotel.code else null,
            0,
            limit = offersProperties?.limit,
            offerCodes = if (offersProperties == null || offersProperties.dynamically) emptyList() else offersProperties.offerCodes
                ?: emptyList(),
            priorities = offersProperties?.priorities,
            brands = offersProperties?.brand?.let { listOf(it) },
            sort = getOffersSort()
        )

        val offers: List<FullOffer>
        val offersEither = offersRepository.getOffers(offersInput, false)
        offers = when (offersEither) {
            is Either.Left -> return Either.Left(offersEither.l)
            is Either.Right -> offersEither.r
        }

        val searchPreferences = searchPreferencesRepository.getSearchPreferences().getOrNull()
        // A missing or failed search preferences read is not an error; the offers come back paired
        // with null prices and the price service is never called.
        if (searchPreferences == null) {
            return Either.Right(offers.map { it to null })
        }
        // Builds one price input per offer, in offer order, so results can be matched by position
        // below.
        val offersMinPricesInputs = offers.map {
            OffersMinPricesInput.createWith(hotel.code, it, AvailabilityOrigin.PRICE_OFFERS_DEALS_HOTEL)
        }
        val offersMinPrices: List<OfferPrice?>
        val offersMinPricesEither = offersService.getOffersMinPrice(offersMinPricesInputs)
        offersMinPrices = when (offersMinPricesEither) {
            is Either.Left -> return Either.Left(offersMinPricesEither.l)
            is Either.Right -> offersMinPricesEither.r
        }

        // Pairs offer i with price i; a price may itself be null for an offer.
        return Either.Right(offers.mapIndexed { index, fullOffer ->
            Pair(fullOffer, offersMinPrices[index])
        })
    }


    /**
     * Falls to the first list when getUserPreferences is Left. The two orders differ only in
     * whether REGISTRATION or SINGLE comes second.
     */
    private fun getOffersSort(): List<OfferType> = userPreferencesRepository
        .getUserPreferences()
        .fold(
            { listOf(APPONLY, REGISTRATION, SINGLE, MULTI, EXPERIENCE) }, // No user preferences available
            { listOf(APPONLY, SINGLE, REGISTRATION, MULTI, EXPERIENCE) } // User preferences available
        )

    /**
     * Both maps run only on Right, so a Left from the default lookup is returned unchanged. The
     * result of saveSearchPreferences is discarded and replaced by Unit.
     */
    fun updatePreferences(hotel: Hotel): Either<DomainException, Unit> = searchPreferencesRepository
        .getSearchPreferencesOrDefault()
        .map { it.copy(destination = Destination(hotel)) }
        .map { searchPreferencesRepository.saveSearchPreferences(it); Unit }

    /**
     * Uses a freshly constructed SearchPreferences when the repository returns Left.
     */
    fun getSearchPreferences(): SearchPreferences =
        searchPreferencesRepository.getSearchPreferencesOrDefault().component2() ?: SearchPreferences()

    suspend fun getRestaurantInformation(code: String): List<Restaurant>? = hotelExtraRepository.getRestaurantsInfo(code).getOrNull()
}
