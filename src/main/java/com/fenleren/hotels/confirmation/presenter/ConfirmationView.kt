/*
 * This is the screen contract that the confirmation presenter drives. The display methods render
 * prepared view models for the customer, summary, hotel, rooms and banners. The set methods
 * configure actions such as rate conditions, the calendar event, manage reservation, the passbook
 * and the hotel image. It extends LoadingView and AlertView, so implementers also take on those
 * contracts. In this package, the passbook save callback calls savePassbook, and
 * loadRatePopupEmail calls setUpRatePopup.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.Banner
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.common.view.components.CalendarEventViewModel
import com.fenleren.hotels.common.view.viewmodel.HotelInfoViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.BookingShareViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.ConfirmationRoomsViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.CustomerInfoViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.SummaryInfoConfirmationViewModel

interface ConfirmationView: LoadingView, AlertView {
    fun displayCustomer(customer: CustomerInfoViewModel)

    fun displayReservationCompletedMessage(email: String)

    fun displaySummary(summaryInfo: SummaryInfoConfirmationViewModel)

    fun displayHotel(hotelInfoViewModel: HotelInfoViewModel)

    fun displayRoomInfo(confirmationRoomsViewModels: List<ConfirmationRoomsViewModel>)

    fun displayPromotionalBanner(promotionalBanner: Banner)

    fun displayThirdPartyBanner(thirdPartyBanner: Banner)

    fun displayShareByEmail(bookingShare: BookingShareViewModel)

    fun addEventToCalendar(calendarEventViewModel: CalendarEventViewModel)

    /**
     * Receives a listener that the caller supplies for when the dialog is dismissed. Implementers
     * must invoke it so that the caller's follow-up step runs.
     */
    fun showRateAppDialog(onDismissListener: () -> Unit)

    fun hideRewardsNotificationIfLoggedOrSignup()

    fun setRateConditions(rateConditions: RateConditionsViewModel)

    fun setCalendarEvent(calendarEvent: CalendarEventViewModel)

    fun setManageReservation(bookingRequest: BookingRequest)

    fun showErrorDownloadingPassbook()

    /**
     * Receives the Passbook that the save callback in this package hands over.
     */
    fun savePassbook(passbook: Passbook)

    fun setPassbook(booking: Booking, hotel: Hotel)

    /**
     * loadRatePopupEmail calls this only with a non-null feedback email.
     */
    fun setUpRatePopup(feedBackEmail: String)

    fun setHotelImage(image: ExternalImage)
}
