/*
 * Serves the booking confirmation screen by passing most calls straight to one injected repository
 * each and returning its Either result unchanged. The exception is getBooking, which nests lookups
 * through inlineFlatMap: the booking lambda receives the fetched booking, whose hotelCode selects
 * the hotel, and a full country list is fetched alongside. The three results are then combined
 * with an optional exchange rate into one ConfirmationHotelBooking. The class keeps no state
 * beyond its constructor-supplied repositories.
 */
package com.fenleren.hotels.confirmation.domain

import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.confirmation.domain.model.ConfirmationBanner
import com.fenleren.hotels.confirmation.domain.model.ConfirmationHotelBooking
import com.fenleren.hotels.confirmation.domain.model.StepActivateAccount
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.BookingRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.more.aboutmenu.domain.AboutSectionRepository
import org.funktionale.either.Either

/**
 * Every collaborator is supplied through the constructor, so tests can pass fakes for each
 * repository.
 */
class ConfirmationService(
    private val bannerRepository: BannerRepository,
    private val activateAccountRepository: StepsActivateAccountRepository,
    private val aboutSectionRepository: AboutSectionRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val hotelRepository: HotelRepository,
    private val countryRepository: CountryRepository,
    private val bookingRepository: BookingRepository,
    private val exchangeRatesRepository: ExchangeRateRepository,
    private val guestBookingsRepository: GuestBookingsRepository,
    private val cardTypeRepository: CardTypeRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {

    suspend fun getBanners(): Either<DomainException, ConfirmationBanner> {
        return bannerRepository.getConfirmationBanner()
    }

    suspend fun getStepsActivateAccount(): Either<DomainException, List<StepActivateAccount>> {
        return activateAccountRepository.getSteps()
    }

    suspend fun getFeedBackEmail() = aboutSectionRepository.getFeedBackEmail()

    /**
     * Unlike most calls here this is not suspending, and a Right may still carry null when no
     * preferences exist.
     */
    fun getSearchPreferences(): Either<DomainException, SearchPreferences?> {
        return searchPreferencesRepository.getSearchPreferences()
    }

    /**
     * The request string goes only to bookingRepository; countries are fetched in full regardless
     * of the booking.
     */
    suspend fun getBooking(request: String): Either<DomainException, ConfirmationHotelBooking> {
        return bookingRepository.getBooking(request).inlineFlatMap { booking ->
            countryRepository.getCountries().inlineFlatMap { countries ->
                hotelRepository.getHotel(booking.hotelCode).inlineFlatMap { hotel ->
                    val currency = booking.priceSummary.totalWithTax?.currency
                    // Exchange rates are optional; a failed lookup yields null
                    val exchangeRate = if (currency != null) {
                        // The rate is keyed by the currency of totalWithTax; when totalWithTax or
                        // its currency is null, no rate request is made.
                        exchangeRatesRepository.getExchangeRates(currency).getOrNull()
                    } else null
                    // Once booking, countries and hotel are obtained the result is Right, so a
                    // missing exchange rate never fails the whole call.
                    Either.Right(
                        ConfirmationHotelBooking(
                            hotel = hotel,
                            countries = countries,
                            booking = booking,
                            exchangeRates = exchangeRate
                        )
                    )
                }
            }
        }
    }

    /**
     * Looks up a guest booking by a BookingRequest through a different repository from
     * getBooking's string lookup.
     */
    suspend fun getBookings(bookingRequest: BookingRequest): Either<DomainException, BookingDetail> {
        return guestBookingsRepository.getBooking(bookingRequest)
    }

    suspend fun getCardType(cardTypeCode: String): Either<DomainException, CardType> {
        return cardTypeRepository.getCardType(cardTypeCode)
    }

    /**
     * Not suspending; delegates the removal of stored search preferences.
     */
    fun removeSearchPreferences() = searchPreferencesRepository.removeSearchPreferences()

    fun getUserPreferences() = userPreferencesRepository.getUserPreferences()
}
