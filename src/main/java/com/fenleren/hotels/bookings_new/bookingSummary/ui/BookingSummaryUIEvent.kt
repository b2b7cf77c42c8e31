/*
 * Models the user actions the booking summary screen can report as one sealed hierarchy, so a
 * `when` over it can cover every case without an else branch. Actions without arguments are
 * singleton data objects, while actions that need context carry it as constructor properties.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.RoomBookingManagement

sealed class BookingSummaryUIEvent {
    data object Back : BookingSummaryUIEvent()
    data object SeePriceSummary : BookingSummaryUIEvent()
    data object ExploreHotel : BookingSummaryUIEvent()
    data object Contact : BookingSummaryUIEvent()
    data object GetDirections : BookingSummaryUIEvent()
    data object GoToMaps : BookingSummaryUIEvent()
    data object MakeAnotherReservation : BookingSummaryUIEvent()
    data object Benefits : BookingSummaryUIEvent()
    data object CancelReservation : BookingSummaryUIEvent()
    data object CopyAddress : BookingSummaryUIEvent()
    data object DeleteVoucher : BookingSummaryUIEvent()
    data object AddAVoucher : BookingSummaryUIEvent()
    data object DismissError : BookingSummaryUIEvent()
    data object DismissDialogs : BookingSummaryUIEvent()
    data object CalendarPermissionsAllow : BookingSummaryUIEvent()
    /**
     * Share is a plain class, so it compares by identity: two Share events with the same text are
     * not equal.
     */
    class Share(val text: String) : BookingSummaryUIEvent()
    /**
     * Actions, AddToWallet and AddToCalendar each carry the same booking detail and hotel info
     * pair.
     */
    class Actions(
        val bookingDetails: BookingDetail,
        val hotelInfo: HotelInfo
    ) : BookingSummaryUIEvent()
    class ModifyVoucherAction(val voucherCode: String) : BookingSummaryUIEvent()
    class AddToWallet(
        val bookingDetails: BookingDetail,
        val hotelInfo: HotelInfo
    ) : BookingSummaryUIEvent()
    class AddToCalendar(
        val bookingDetails: BookingDetail,
        val hotelInfo: HotelInfo,
    ) : BookingSummaryUIEvent()
    class BookAgain(val booking: MyBooking) : BookingSummaryUIEvent()

    /**
     * Nothing here bounds roomIndex, so the handler must ensure it is a valid room position.
     */
    class NavigateSpecialRequests(val roomIndex: Int) : BookingSummaryUIEvent()
    class NavigateRoomGuests(val roomIndex: Int) : BookingSummaryUIEvent()
    class SeeRoomDetails(val room: RoomBookingManagement) : BookingSummaryUIEvent()
    /**
     * position should index into images, e.g. 2 for the last of three, but nothing here checks its
     * range.
     */
    class SeeRoomGallery(
        val images: List<ExternalImage>,
        val position: Int
    ) : BookingSummaryUIEvent()
    class CancelRoom(val room: RoomBookingManagement) : BookingSummaryUIEvent()
    class CheckInCheckOut(val url: String) : BookingSummaryUIEvent()
    data object OnDismissLinkReservation : BookingSummaryUIEvent()
    /**
     * This is the only data class with a payload, so two clicks on an equal room compare equal.
     */
    data class OnLinkReservationClicked(val room: RoomBookingManagement) : BookingSummaryUIEvent()
}
