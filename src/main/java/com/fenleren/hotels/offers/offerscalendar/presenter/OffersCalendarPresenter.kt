/*
 * Shows a date-picking calendar for offers and stores the chosen stay in the shared
 * searchPreferences object. start() takes one of two paths: without a hotel code it shows the
 * stored reservation range locally, and with one it asks the calendar service for availability.
 * The view writes date picks straight into searchPreferences. onApplyClicked later pushes those
 * dates to the booking-widget and filter services, then routes to the offer detail. Month paging
 * and the see-other-rates action make further service calls, each wrapped in the loading dialog.
 */
package com.fenleren.hotels.offers.offerscalendar.presenter

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.common.extensions.toList
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import com.fenleren.hotels.offers.offerscalendar.OffersCalendarDto
import com.fenleren.hotels.offers.offerscalendar.domain.OffersCalendarService

import org.threeten.bp.LocalDate

@Suppress("SuspiciousVarProperty")
class OffersCalendarPresenter(
    override var view: OffersCalendarView?,
    private val offersCalendarService: OffersCalendarService,
    private val offersBookingWidgetService: OffersBookingWidgetService,
    private val discoveryFiltersService: DiscoveryFiltersService,
    private val searchPreferences: SearchPreferences,
    private val offersCalendarDto: OffersCalendarDto,
    val router: Router
) : ViewModel(), ViewPresenter<OffersCalendarView> {

    override fun start() {
        launch {
            // With no hotel code, the calendar comes only from the stored reservation range, and
            // only when both ends are set; otherwise no calendar is shown and the other-rates
            // option is hidden.
            if (offersCalendarDto.hotelCode == null) {
                if (searchPreferences.reservationStart != null &&
                    searchPreferences.reservationEnd != null
                ) {
                    showRangeOfDays(searchPreferences)
                }
                view?.toggleSeeOtherRates(false)
            } else {
                showAvailabilityDays()
                // showOtherRates is nullable, so comparing with true treats null as false.
                view?.toggleSeeOtherRates(offersCalendarDto.showOtherRates == true)
            }
            // The minimum-stay hint is shown on either path.
            if (searchPreferences.isMinLOSRequired) {
                view?.showMinLOS(searchPreferences.minimumNightsStay)
            }
        }
    }

    private suspend fun showAvailabilityDays() {
        val hotelCode = offersCalendarDto.hotelCode ?: return

        // Start from the last day of the previous month so the whole check-in month is covered
        val date = searchPreferences.checkInDate.withDayOfMonth(1).minusDays(1)
        // A separate SearchPreferences is built for the query so the shared one keeps its dates.
        // For example, with minimumNightsStay 3 the query runs from the last day of the previous
        // month to the 3rd of the check-in month.
        val preferences = SearchPreferences(
            specialRateId = searchPreferences.specialRateId,
            checkInDate = date,
            checkOutDate = date.plusDays(searchPreferences.minimumNightsStay),
            searchOccupancy = searchPreferences.searchOccupancy,
            promotionalCode = searchPreferences.promotionalCode
        )
        view?.showLoadingDialog()
        val (error, data) = offersCalendarService.getDatesAvailability(preferences, hotelCode, offersCalendarDto.comingFrom)
        data?.let {
            // The view model is built from the shared preferences, not the query copy, so the
            // user's own check-in and check-out stay selected.
            view?.displayCalendar(createCalendarViewModel(searchPreferences), it)
            view?.toggleApplyButton(true)
        }
        error?.let {
            view?.showServiceAlertError(it)
        }
        // The dialog is hidden only after both the data and the error have been handled.
        view?.hideLoadingDialog()
    }

    private fun showRangeOfDays(searchPreferences: SearchPreferences) {
        // A null availableRange reaches the view as a null list.
        view?.displayCalendar(
            createCalendarViewModel(searchPreferences),
            searchPreferences.availableRange?.toList()
        )
        view?.toggleApplyButton(true)
    }

    private fun createCalendarViewModel(
        searchPreferences: SearchPreferences
    ): CalendarDatesViewModel {
        // Each pick in the calendar is written back into the shared searchPreferences through the
        // two setters.
        return CalendarDatesViewModel(searchPreferences) { checkInDate, checkOutDate ->
            setCheckInDate(checkInDate)
            setCheckOutDate(checkOutDate)
        }
    }

    fun setCheckInDate(checkInDate: LocalDate) {
        searchPreferences.checkInDate = checkInDate
    }

    fun setCheckOutDate(checkOutDate: LocalDate) {
        searchPreferences.checkOutDate = checkOutDate
    }

    fun onNextMonthClicked(firstDayOfMonth: LocalDate) {
        launch {
            // Without a hotel code, paging makes no request.
            if (offersCalendarDto.hotelCode == null) return@launch

            // Unlike start(), the query begins exactly at the given first day of the month.
            val preferences = SearchPreferences(
                specialRateId = searchPreferences.specialRateId,
                checkInDate = firstDayOfMonth,
                checkOutDate = firstDayOfMonth.plusDays(searchPreferences.minimumNightsStay),
                searchOccupancy = searchPreferences.searchOccupancy,
                promotionalCode = searchPreferences.promotionalCode
            )
            view?.showLoadingDialog()
            val (error, data) = offersCalendarService.getDatesAvailability(preferences, offersCalendarDto.hotelCode, offersCalendarDto.comingFrom)
            // Here the dialog is hidden before the results are handled.
            view?.hideLoadingDialog()
            data?.let {
                view?.refreshAvailableDays(it)
            }
            error?.let {
                view?.showServiceAlertError(it)
            }
        }
    }

    fun onDatesSelected(checkInDate: LocalDate, checkOutDate: LocalDate) {
        // Selection overwrites the shared dates that onApplyClicked later reads.
        searchPreferences.checkInDate = checkInDate
        searchPreferences.checkOutDate = checkOutDate
        view?.toggleApplyButton(true)
    }

    fun onDatesUnselected() {
        view?.toggleApplyButton(false)
    }

    fun onApplyClicked() {
        // With 1 night stored and a minimum of 2, the dialog shows and nothing is applied.
        if (searchPreferences.numberOfNights < searchPreferences.minimumNightsStay) {
            view?.showNotEnoughNightsDialog()
        } else {
            // Both services get the same dates before navigation.
            offersBookingWidgetService.applyDates(searchPreferences.checkInDate, searchPreferences.checkOutDate)
            discoveryFiltersService.applyDates(searchPreferences.checkInDate, searchPreferences.checkOutDate)
            router.goToOffersDetail(searchPreferences)
        }
    }

    fun onSeeOtherRatesClicked() {
        launch {
            // The non-null view is captured here and used for the error and for hiding the dialog,
            // even if the property is cleared later.
            val view = view ?: return@launch

            // The promo code is cleared and the two listed special rates are replaced with
            // "lowest" in the shared preferences before they are saved.
            searchPreferences.promotionalCode = null

            if (searchPreferences.specialRateId == "corporateAccount" ||
                searchPreferences.specialRateId == "pac") {
                searchPreferences.specialRateId = "lowest"
            }

            this@OffersCalendarPresenter.view?.showLoadingDialog()

            val (error, data) = offersCalendarService.saveSearchPreferences(searchPreferences)

            // Navigation needs both a successful save and a hotel code.
            data?.let {
                offersCalendarDto.hotelCode?.let { hotelCode ->
                    router.navigateToRoomDisplay(hotelCode, true, searchPreferences.specialRate)
                }
            }
            error?.let {
                view.showServiceAlertError(it)
            }
            view.hideLoadingDialog()
        }
    }

    fun onContactUsClicked(phoneNumber: String) {
        router.callPhone(phoneNumber)
    }
}
