/*
 * Gives the upselling screens one entry point that forwards each call to one of seven
 * repositories, adding only small adaptations. Settings preferences supply both the currency code
 * for pre-booking searches and the tax-included flag. The chosen upselling item is held in the
 * upselling repository: store it, read it back, then clear it when done. Suspend methods wrap
 * suspending repository calls, while the plain methods read in-memory data or stored preferences
 * directly.
 */
package com.fenleren.hotels.upselling.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.PreBookingRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.upselling.list.domain.UpsellingRepository
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class UpsellingService(
    private val preBookingRepository: PreBookingRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val upsellingRepository: UpsellingRepository,
    private val hotelRepository: HotelRepository,
    private val exchangeRatesRepository: ExchangeRateRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) {

    fun getInMemoryPreBooking() = preBookingRepository.getInMemoryPreBooking()

    fun getInMemoryUpsellingHotelData() = hotelRepository.getInMemoryUpsellingHotelData()

    /**
     * Unlike isTaxIncluded, a settings failure is not returned to the caller here, because the
     * pre-booking search runs either way and only a currency code from a right result is passed
     * on.
     */
    suspend fun getPreBooking(preBookingId: String) = preBookingRepository.searchPreBooking(
        preBookingId,
        settingsPreferencesRepository.getSettingsPreferences().right().map { it.currencyCode }.getOrNull().let {
            if (it.isNullOrEmpty()) null else it
        } // a missing or empty currency code is sent as null
    )

    suspend fun getUpsellingGenericCards() = upsellingRepository.getUpsellingGenericCards()

    suspend fun getUpsellingPersonalizedCards(hotelCode: String, upsellingCodes: List<String>) =
        upsellingRepository.getUpsellingPersonalizedCards(hotelCode, upsellingCodes)

    /**
     * A null effectiveDates is forwarded as an empty list, so the repository never gets null
     * dates. Quantity has no default and may be null. Because it follows defaulted parameters,
     * callers pass it by name to keep addUpsell true and the dates empty.
     */
    suspend fun modifyPrebookingUpsell(
        prebookingId: String,
        stayOptionCode: String,
        roomReservationId: String,
        addUpsell: Boolean = true,
        effectiveDates: List<LocalDate>? = null,
        quantity: Int?
    ) =
        preBookingRepository.modifyPrebookingUpsell(
            preBookingId = prebookingId,
            stayOptionCode = stayOptionCode,
            roomReservationId = roomReservationId,
            addUpsell = addUpsell,
            effectiveDates = effectiveDates.orEmpty(),
            quantity = quantity
        )

    /**
     * Settings read errors stay on the left, so each caller picks its own fallback for showing
     * taxes.
     */
    fun isTaxIncluded(): Either<DomainException, Boolean> =
        settingsPreferencesRepository.getSettingsPreferences().right().map { it.isTaxIncluded }

    /**
     * getUpsellingItemInMemory reads back the item stored here until clearUpsellingItemInMemory
     * removes it.
     */
    suspend fun setUpsellingItemInMemory(upselling: UpsellingItemModel) {
        upsellingRepository.saveUpsellingItem(upselling)
    }

    fun getUpsellingItemInMemory() = upsellingRepository.getUpsellingItem()

    suspend fun clearUpsellingItemInMemory() {
        upsellingRepository.clearUpsellingItem()
    }

    suspend fun ignoreBooking(preBookingId: String) =
        upsellingRepository.ignoreBooking(preBookingId)

    /**
     * The hotel result is unwrapped with getOrNull instead of being returned as an Either, so
     * callers get no error detail.
     */
    suspend fun getHotelTime(hotelCode: String) =
        hotelRepository.getHotel(hotelCode).getOrNull()

    /**
     * Logged-in status depends only on whether user preferences load as a right value; their
     * content is not checked.
     */
    fun isUserLogged() =
        userPreferencesRepository.getUserPreferences().isRight()

    suspend fun getAllExchangeRatesForCurrency(currency: String) =
        exchangeRatesRepository.getExchangeRates(currency)

    fun getSearchPreferences() =
        searchPreferencesRepository.getSearchPreferencesOrDefault()

}
