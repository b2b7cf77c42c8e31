/*
 * Defines the fixed set of events the my-bookings main screen can send. Each event is either a
 * single shared instance with no data, or a class that carries the booking, model, URL or text it
 * concerns.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.common.domain.MyBooking

/**
 * Because the class is sealed, all its subtypes are declared here. A when over an event can
 * therefore be exhaustive without an else branch.
 */
sealed class MyBookingsMainUIEvent {

    /**
     * Events with no data are data objects. Each has one shared instance, and its toString prints
     * the bare name.
     */
    data object BookNow : MyBookingsMainUIEvent()
    data object DismissError : MyBookingsMainUIEvent()
    data object LoadMore : MyBookingsMainUIEvent()
    data object Back : MyBookingsMainUIEvent()
    data object LoadData : MyBookingsMainUIEvent()
    data object DismissDialogs : MyBookingsMainUIEvent()
    data object Refresh : MyBookingsMainUIEvent()
    data object CantFindYourReservation : MyBookingsMainUIEvent()
    data object MemberType : MyBookingsMainUIEvent()
    data object CalendarPermissionsAllow : MyBookingsMainUIEvent()
    /**
     * Events with data are plain classes, not data classes. Two instances holding equal values are
     * therefore never equal.
     */
    class ProfileType(val profileType: ProfileTypeModel) : MyBookingsMainUIEvent()
    class CheckInCheckOut(val url: String, val booking: MyBooking) : MyBookingsMainUIEvent()
    class Tab(val model: BookingCategoryModel) : MyBookingsMainUIEvent()
    class Action(val booking: MyBooking) : MyBookingsMainUIEvent()
    class BookAgain(val booking: MyBooking) : MyBookingsMainUIEvent()
    class ManageMyReservation(val booking: MyBooking) : MyBookingsMainUIEvent()
    class AddToWallet(val booking: MyBooking) : MyBookingsMainUIEvent()
    class AddToCalendar(val booking: MyBooking) : MyBookingsMainUIEvent()
    class Explore(val booking: MyBooking) : MyBookingsMainUIEvent()
    class Directions(val booking: MyBooking) : MyBookingsMainUIEvent()
    class ContactUs(val booking: MyBooking) : MyBookingsMainUIEvent()
    class Benefits(val booking: MyBooking) : MyBookingsMainUIEvent()
    class RequestInvoice(val booking: MyBooking) : MyBookingsMainUIEvent()
    class GoToMaps(val booking: MyBooking) : MyBookingsMainUIEvent()
    class CopyAddress(val booking: MyBooking) : MyBookingsMainUIEvent()
    class CardSelected(val booking: MyBooking) : MyBookingsMainUIEvent()
    class Share(val text: String) : MyBookingsMainUIEvent()

}
