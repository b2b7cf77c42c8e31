/*
 * Runs a hotel availability calendar screen and keeps one mutable SearchPreferences in searchPrefs
 * that every handler reads or changes. start fetches available dates, filters them by the offer
 * range and the hotel status, and sends them to the view; month changes fetch again the same way.
 * Date picks write into searchPrefs, and apply or see-other-rates save it through the service
 * before routing to room display, with a promotional code check first when a code is set. start
 * has to run before onSearchPreferencesChange, because the lateinit rate id it sets is read by
 * checkPromotionalCode.
 */
package com.fenleren.hotels.offers.smartCalendar.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.common.extensions.toSet
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.offers.smartCalendar.domain.SmartCalendarService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.threeten.bp.LocalDate

class SmartCalendarPresenter(
    override var view: SmartCalendarView?,
    private val service: SmartCalendarService,
    private val dto: SmartCalendarDto,
    private val router: Router,
) : ViewModel(), ViewPresenter<SmartCalendarView> {
    /**
     * Holds the rate id last seen by checkPromotionalCode, so the promo field changes only when
     * the rate id actually changes.
     */
    private lateinit var initialSpecialRateId: String
    /**
     * Starts empty, so the first rate with a rate code always resets the promotional code field.
     */
    private var rateSearchTypeSelected: String = ""
    /**
     * Changed in place by the date and apply handlers and replaced as a whole by
     * onSearchPreferencesChange.
     */
    private var searchPrefs: SearchPreferences = dto.searchPreferences

    /**
     * Null means no navigation is pending. Because a StateFlow skips values equal to the current
     * one, the observer must call resetNavigateToOccupancy after navigating, or a repeat tap would
     * not emit again.
     */
    private var _navigateToOccupancy = MutableStateFlow<SearchPreferences?>(null)
    val navigateToOccupancy = _navigateToOccupancy.asStateFlow()

    private var _navigateToSpecialRates = MutableStateFlow<SearchPreferences?>(null)
    val navigateToSpecialRates = _navigateToSpecialRates.asStateFlow()

    override fun start() {
        launch {
            initialSpecialRateId = searchPrefs.specialRateId
            showAvailabilityDays(searchPrefs)
            // The flag is a nullable Boolean, and comparing with true treats null as not met.
            if (dto.minLOSConditionMet == true) {
                view?.showDateRange()
            } else {
                // The other-rates option shows only when a hotel code exists and showOtherRates is
                // exactly true.
                view?.showSeeOtherRates(dto.hotelCode != null && dto.showOtherRates == true)
                setRateSearchType()
            }
            if (searchPrefs.isMinLOSRequired) {
                view?.showMinLOSLabel(searchPrefs.minimumNightsStay)
            }
            view?.displayOccupancy(searchPrefs.searchOccupancy)
        }
    }

    private fun setRateSearchType() {
        view?.toggleSpecialRate(
            searchPrefs.specialRate.name
                .takeUnless {
                    searchPrefs.specialRate is RateSearchType.Pac ||
                        searchPrefs.specialRate is RateSearchType.CorporateAccount
                }
        )
        checkPromotionalCode()
    }

    fun onOccupancyClicked() {
        _navigateToOccupancy.value = searchPrefs
    }

    fun resetNavigateToOccupancy() {
        _navigateToOccupancy.value = null
    }

    private fun showAvailabilityDays(searchPref: SearchPreferences) {
        launch {
            // With no hotel code, nothing is fetched and no loading dialog appears.
            val hotelCode = dto.hotelCode ?: return@launch
            view?.showLoadingDialog()
            // Range starts on the last day of the previous month and spans the minimum stay
            val from = searchPref.checkInDate
                .withDayOfMonth(1)
                .minusDays(1)
            // For example, a check-in on the 15th with a three-night minimum gives from as the
            // last day of the previous month and to as the 3rd of the check-in month.
            val to = from.plusDays(searchPref.minimumNightsStay)
            val filterSearchPrefs = SearchPreferences(
                searchPref.specialRateId,
                from,
                to,
                searchOccupancy = searchPref.searchOccupancy,
                promotionalCode = searchPref.promotionalCode,
                minimumNightsStay = searchPref.minimumNightsStay,
            )

            val (error, data) = service.getAvailableDates(
                searchPreferences = filterSearchPrefs,
                hotelCode = hotelCode,
                origin = dto.origin
            )
            data?.let {
                view?.toggleAvailabilityNotice(
                    dto.hotelStatusCode != HotelStatusCode.PRE_BOOKING && dto.minLOSConditionMet != true
                )
                view?.displayCalendar(
                    calendarDatesViewModel = CalendarDatesViewModel(
                        searchPreferences = filterSearchPrefs,
                        firstRangeSelected = ::onDatesSelected
                    ),
                    availableDaysList = it.filterValidDays()
                )
                view?.hideLoadingDialog()
            }

            error?.let {
                view?.showServiceAlertError(it)
                view?.hideLoadingDialog()
            }
        }
    }

    fun setCheckInDate(checkInDate: LocalDate) {
        searchPrefs.checkInDate = checkInDate
    }

    fun onNextMonthClicked(firstDayOfMonth: LocalDate, lastDayOfMonth: LocalDate) {
        launch {
            val hotelCode = dto.hotelCode ?: return@launch
            view?.showLoadingDialog()
            // Unlike the first load, minimumNightsStay is not passed here, so the constructor's
            // default applies.
            val filterSearchPrefs = SearchPreferences(
                searchPrefs.specialRateId,
                firstDayOfMonth,
                lastDayOfMonth,
                searchOccupancy = searchPrefs.searchOccupancy,
                promotionalCode = searchPrefs.promotionalCode,
            )

            val (error, data) = service.getAvailableDates(
                searchPreferences = filterSearchPrefs,
                hotelCode = hotelCode,
                origin = dto.origin
            )
            data?.let {
                view?.refreshAvailableDays(it.filterValidDays())
            }
            error?.let {
                view?.showServiceAlertError(it)
            }

            // Hidden after either outcome, unlike showAvailabilityDays, which hides it separately
            // in each branch.
            view?.hideLoadingDialog()
        }
    }

    fun onDatesSelected(checkInDate: LocalDate, checkOutDate: LocalDate) {
        searchPrefs.apply {
            this.checkInDate = checkInDate
            this.checkOutDate = checkOutDate
        }

        view?.setDateRange(checkInDate, checkOutDate)
        // Equal dates mean zero nights, so the apply button is enabled only for a real range.
        if (checkInDate != checkOutDate) view?.enableApplyButton()
    }

    fun onDatesUnselected() {
        view?.disableApplyButton()
    }

    fun onApplyClicked() {
        launch {
            // Checked before any saving, so a short stay never reaches the service.
            if (searchPrefs.numberOfNights < searchPrefs.minimumNightsStay) {
                view?.showNotEnoughNightsDialog()
            } else {
                // A non-null local copy, so the later calls cannot see the view vanish midway.
                val view = view ?: return@launch

                // When the field is hidden, any code already in searchPrefs is kept and still
                // drives the check below.
                if (view.isPromotionalCodeVisible) {
                    searchPrefs.apply {
                        promotionalCode = view.promotionalCode
                    }
                }
                view.showLoadingDialog()

                val (error, data) = service.saveSearchPreferences(
                    searchPrefs
                )
                data?.let {
                    // With a code present, the loading dialog stays up until
                    // validatePromotionalCode hides it, and routing happens there only if
                    // validation returns data.
                    if (!searchPrefs.promotionalCode.isNullOrEmpty()) {
                        validatePromotionalCode(searchPrefs)
                    } else {
                        view.hideLoadingDialog()
                        dto.hotelCode?.let {
                            router.navigateToRoomDisplay(
                                hotelCode = it,
                                searchType = searchPrefs.specialRate
                            )
                        }
                    }
                }
                error?.let {
                    view.showServiceAlertError(it)
                    view.hideLoadingDialog()
                }
            }
        }
    }

    fun onSeeOtherRatesClicked() {
        launch {
            val view = view ?: return@launch
            searchPrefs.apply {
                promotionalCode = null
                // Corporate account and pac rates fall back to the lowest rate, and routing below
                // reads specialRate after this change.
                if (specialRateId == "corporateAccount" || specialRateId == "pac") {
                    specialRateId = "lowest"
                }
            }

            view.showLoadingDialog()

            val (error, data) = service.saveSearchPreferences(searchPrefs)
            data?.let {
                dto.hotelCode?.let { hotelCode ->
                    router.navigateToRoomDisplay(
                        hotelCode = hotelCode,
                        searchType = searchPrefs.specialRate,
                    )
                }
            }
            error?.let {
                view.showServiceAlertError(it)
            }
            view.hideLoadingDialog()
        }
    }

    private fun validatePromotionalCode(searchPreferences: SearchPreferences) {
        launch {
            // Without a hotel code, an empty string is sent, but no navigation follows on success.
            val (error, data) = service.validatePromotionalCode(searchPreferences, dto.hotelCode.orEmpty())
            data?.let {
                dto.hotelCode?.let { hotelCode ->
                    router.navigateToRoomDisplay(
                        hotelCode = hotelCode,
                        searchType = searchPreferences.specialRate
                    )
                }
            }
            error?.let {
                view?.showServiceAlertError(it)
            }
            view?.hideLoadingDialog()
        }
    }

    fun onSearchPreferencesChange(searchPreferences: SearchPreferences) {
        launch {
            // Later in-place edits now change this new object, not the dto's original.
            searchPrefs = searchPreferences
            view?.apply {
                displayOccupancy(searchPrefs.searchOccupancy)

                // Skipped when the view is null, so the promo field state is not updated then.
                setRateSearchType()
            }
        }
    }

    fun onContactUsClicked(phoneNumber: String) = router.callPhone(phoneNumber)

    private fun checkPromotionalCode() {
        // start stores the current id first, so its own call here does nothing. Only a later
        // change of rate, through onSearchPreferencesChange, shows, hides or resets the field.
        if (initialSpecialRateId != searchPrefs.specialRateId) {
            initialSpecialRateId = searchPrefs.specialRateId
            if (searchPrefs.specialRate.hasRateCode) {
                // Compares against specialRate.id, so choosing the same coded rate again keeps the
                // entered code and only shows the field.
                if (rateSearchTypeSelected != searchPrefs.specialRate.id) {
                    view?.resetPromotionalCode()
                    rateSearchTypeSelected = searchPrefs.specialRate.id
                }
                view?.showPromotionalCode()
            } else {
                view?.hidePromotionalCode()
            }
        }
    }

    fun onSpecialRatesClicked() {
        _navigateToSpecialRates.value = searchPrefs
    }

    fun resetNavigateToSpecialRates() {
        _navigateToSpecialRates.value = null
    }

    /**
     * The result is null for pre-booking hotels, and that null is what the view receives.
     */
    private fun List<LocalDate>.filterValidDays() =
        filterHotelDaysByOfferAvailability()
            .filterByHotelStatus()

    private fun List<LocalDate>.filterHotelDaysByOfferAvailability(): List<LocalDate> {
        var daysResult = this
        // No available range leaves the list unchanged. Otherwise intersect keeps the receiver's
        // order and drops duplicates, so days 1, 2, 3 against a range of 2, 3, 4 become 2, 3.
        dto.searchPreferences.availableRange?.let { availableRange ->
            daysResult = intersect(availableRange.toSet()).toList()
        }
        return daysResult
    }

    private fun List<LocalDate>.filterByHotelStatus(): List<LocalDate>? {
        // Pre-booking hotels get no selectable days at all, whatever the service returned.
        return this.takeUnless { dto.hotelStatusCode == HotelStatusCode.PRE_BOOKING }
    }
}
