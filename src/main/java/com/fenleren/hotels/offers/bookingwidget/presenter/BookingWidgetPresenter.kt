/*
 * Presenter for a hotel booking widget. It seeds `searchPrefs` from `bookingWidgetInfo`, pushes
 * dates, occupancy, country and promo-code visibility to the view, and keeps `searchPrefs` current
 * as the user edits it. On search it saves the preferences, validates a promo code when one is
 * set, and then either publishes a room-display target through `navigateToRoomDisplay` or sends
 * multi-hotel searches to the router. `start` builds the initial preferences that later calls
 * read, and every coroutine started with `launch` shares and replaces the same `searchPrefs`
 * value.
 */
package com.fenleren.hotels.offers.bookingwidget.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.offers.bookingwidget.view.BookingWidgetInfo
import com.fenleren.hotels.offers.bookingwidget.view.RoomDisplayContractData
import com.fenleren.hotels.searchbar.root.domain.PromoCodeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class BookingWidgetPresenter(
    override var view: BookingWidgetView?,
    val bookingWidgetInfo: BookingWidgetInfo,
    private val promoCodeService: PromoCodeService,
    private val router: Router
) : ViewModel(), ViewPresenter<BookingWidgetView> {

    var searchPrefs = SearchPreferences()
    /**
     * Id of the last rate with a rate code for which the promo field was shown; the field is
     * cleared only when a different id arrives.
     */
    private var rateSearchTypeSelected = ""
    /**
     * Computed once at construction, so the search types "corporateAccount" and "pac" hide the
     * promo field for the presenter's whole life, whatever rate is chosen later.
     */
    private val showPromotionalCode = bookingWidgetInfo.searchType !in
        listOf(
            "corporateAccount", "pac"
        )

    /**
     * Holds the pending room-display target, where null means there is nothing to navigate to. A
     * StateFlow does not re-emit a value equal to its current one, so the consumer resets it with
     * `restartNavigateToRoomDisplay` after handling it.
     */
    private val _navigateToRoomDisplay = MutableStateFlow<RoomDisplayContractData?>(null)
    val navigateToRoomDisplay = _navigateToRoomDisplay.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Resolves to null when there is no destination or its code is null or blank; otherwise it
     * looks up the country using the destination code as a city.
     */
    private fun getCountry() =
        searchPrefs.destination?.code
            ?.takeIf(String::isNotBlank)
            ?.let(bookingWidgetInfo::findCountryByCity)

    /**
     * `initSearchPreferences` runs first, so the dates and minimum nights exist before the view
     * reads them. Multi offers keep the user-chosen destination and add the reservation window,
     * while other offers pin the destination to the offer's hotel, using empty strings for a
     * missing name or code.
     */
    override fun start() {
        launch {
            initSearchPreferences()
            view?.run {
                if (bookingWidgetInfo.type == OfferType.MULTI) {
                    showMultiOfferFields()
                    searchPrefs = searchPrefs.copy(
                        reservationStart = bookingWidgetInfo.reservationStart,
                        reservationEnd = bookingWidgetInfo.reservationEnd
                    )
                } else {
                    searchPrefs = searchPrefs.copy(
                        destination = Destination(
                            type = DestinationType.HOTEL,
                            name = bookingWidgetInfo.hotelName ?: "",
                            code = bookingWidgetInfo.hotelCode ?: ""
                        )
                    )
                    setLabelShowRatesOnButton()
                }
                displayOccupancy(
                    rooms = searchPrefs.searchOccupancy.size,
                    searchOccupancy = searchPrefs.searchOccupancy
                )
                // Passing true lets the special rate be shown once, on this first pass only.
                obtainAndHandleRateSearch(true)
                displayCheckIn(searchPrefs.checkInDate)
                displayCheckOut(searchPrefs.checkOutDate)
            }
        }
    }

    private fun initSearchPreferences() {
        // A past check-in date is moved to today, and this also changes the shared
        // `bookingWidgetInfo`. Check-out is check-in plus `minimumNights`, so with three minimum
        // nights the check-out falls three days after today.
        if (LocalDate.now().isAfter(bookingWidgetInfo.checkInDate)) {
            bookingWidgetInfo.checkInDate = LocalDate.now()
        }
        searchPrefs = searchPrefs.copy(
            specialRateId = bookingWidgetInfo.searchType,
            checkInDate = bookingWidgetInfo.checkInDate,
            checkOutDate = bookingWidgetInfo.checkInDate.plusDays(
                bookingWidgetInfo.minimumNights
            ),
            promotionalCode = bookingWidgetInfo.promotionalCode,
            minimumNightsStay = bookingWidgetInfo.minimumNights
        )
    }

    fun onDestinationClicked() {
        view?.hideCountryError()
    }

    /**
     * The promo code is read from the view only when the field is visible; otherwise the value
     * already in `searchPrefs` is kept. Multi offers need a resolvable country before saving,
     * while other offers reset the destination to the offer's hotel.
     */
    fun onClickSearchButton() {
        view?.apply {
            if (isPromotionalCodeVisible()) {
                searchPrefs = searchPrefs.copy(
                    promotionalCode = getPromotionalCode()
                )
            }
            when (bookingWidgetInfo.type) {
                OfferType.MULTI -> {
                    if (countryIsNotEmpty()) {
                        saveSearchAndValidatePromotionalCode {
                            getHotelDestinationAndNavigate()
                        }
                    } else {
                        showCountryError()
                    }
                }
                else -> {
                    searchPrefs = searchPrefs.copy(
                        destination = Destination(
                            type = DestinationType.HOTEL,
                            name = bookingWidgetInfo.hotelName ?: "",
                            code = bookingWidgetInfo.hotelCode ?: ""
                        )
                    )
                    saveSearchAndValidatePromotionalCode {
                        // When the offer has no hotel code, the search is still saved and
                        // validated, but nothing is published.
                        bookingWidgetInfo.hotelCode?.let { code ->
                            _navigateToRoomDisplay.value =
                                RoomDisplayContractData(
                                    code,
                                    true,
                                    searchPrefs.specialRate
                                )
                        }
                    }
                }
            }
        }
    }

    fun restartNavigateToRoomDisplay() {
        _navigateToRoomDisplay.value = null
    }

    /**
     * The Either is destructured into its left value (error) and right value (response).
     * `onSuccess` runs only after a successful save: directly when no promo code is set, otherwise
     * after the code validates.
     */
    private fun saveSearchAndValidatePromotionalCode(onSuccess: () -> Unit) {
        launch {
            val (error, response) = promoCodeService.saveSearchPreferences(searchPrefs)
            response?.let {
                if (searchPrefs.promotionalCode.isNullOrEmpty()) {
                    onSuccess()
                } else {
                    validatePromotionalCode(searchPrefs, onSuccess)
                }
            }
            error?.let {
                view?.showServiceAlertError(error)
            }
        }
    }

    private fun validatePromotionalCode(
        searchPreferences: SearchPreferences,
        onSuccess: () -> Unit
    ) {
        launch {
            val (error, response) = promoCodeService.validatePromoCode(
                searchPreferences.specialRateId,
                searchPreferences.promotionalCode!!,
                bookingWidgetInfo.hotelCode
            )
            response?.let {
                onSuccess()
            }
            error?.let {
                view?.showServiceAlertError(error)
            }
        }
    }

    /**
     * Resolves the country and then the city from the destination code, and stops silently if
     * either is missing. A multi-hotel city goes to the results page. Otherwise the city's first
     * hotel becomes the destination of a copy that is saved, while `searchPrefs` itself keeps the
     * city destination.
     */
    private fun getHotelDestinationAndNavigate() {
        launch {
            this@BookingWidgetPresenter.getCountry()?.let { country ->
                searchPrefs.destination?.code?.let { city ->
                    bookingWidgetInfo.getCityByCode(country, city)?.let { city ->
                        val isMultiHotel = bookingWidgetInfo.isMultiHotelSearch(country, city.code)
                        if (isMultiHotel) {
                            router.navigateToResultsPage()
                        } else {
                            val searchPreferences = searchPrefs.copy(
                                destination = Destination(
                                    type = DestinationType.HOTEL,
                                    name = city.hotels.first().name,
                                    code = city.hotels.first().code
                                )
                            )

                            val saved = promoCodeService.saveSearchPreferences(searchPreferences)
                            // Navigate only when the preferences were saved successfully
                            if (saved is Either.Right) {
                                _navigateToRoomDisplay.value =
                                    RoomDisplayContractData(
                                        city.hotels.first().code,
                                        true,
                                        searchPreferences.specialRate
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the preferences outright and redraws the view from them. When no country resolves,
     * the country label is cleared and the city is hidden.
     */
    fun onSearchPreferencesChange(searchPreferences: SearchPreferences) {
        launch {
            searchPrefs = searchPreferences
            view?.run {
                displayOccupancy(
                    rooms = searchPrefs.searchOccupancy.size,
                    searchOccupancy = searchPrefs.searchOccupancy
                )
                displayCheckIn(searchPrefs.checkInDate)
                displayCheckOut(searchPrefs.checkOutDate)
                getCountry()?.let { country ->
                    displayCity(searchPrefs.destination?.name ?: "")
                    displayCountry(country.name)
                } ?: run {
                    displayCountry("")
                    hideCity()
                }
            }
            // Called without the first-run flag, so it only refreshes promo-code visibility and
            // never shows the special rate again.
            obtainAndHandleRateSearch()
        }
    }

    private fun obtainAndHandleRateSearch(isFirst: Boolean = false) {
        val rateSearchType = searchPrefs.specialRate

        // Both the first-run flag and a rate id other than those two are needed before the special
        // rate is displayed.
        if (isFirst && (
                rateSearchType.id != "corporateAccount" &&
                    rateSearchType.id != "pac"
                )
        ) {
            view?.displaySpecialRate(rateSearchType)
        }
        checkPromotionalCode(rateSearchType)
    }

    /**
     * Example: rate A with a code clears the field and shows it; A again shows it without
     * clearing; rate B without a code hides it; returning to A shows it without clearing, since A
     * is still the recorded id.
     */
    private fun checkPromotionalCode(rateSearchType: RateSearchType) {
        if (showPromotionalCode) {
            if (rateSearchType.hasRateCode) {
                if (rateSearchTypeSelected != rateSearchType.id) {
                    view?.resetPromotionalCode()
                    rateSearchTypeSelected = rateSearchType.id
                }
                view?.showPromotionalCode()
            } else {
                view?.hidePromotionalCode()
            }
        } else {
            view?.hidePromotionalCode()
        }
    }
}
