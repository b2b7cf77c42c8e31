/*
 * Sealed set of user actions on the room guests screen: actions with no data are singleton
 * objects, while edits and removal carry the GuestCardInfo of the guest card they target.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

sealed class RoomGuestsUIEvent {
    data object Save : RoomGuestsUIEvent()

    /**
     * These are plain classes, not data classes, so two events with identical values still compare
     * unequal, by identity.
     */
    class ChangeFirstName(val firstName: String, val guestCardInfo: GuestCardInfo) : RoomGuestsUIEvent()
    class ChangeLastName(val lastName: String, val guestCardInfo: GuestCardInfo) : RoomGuestsUIEvent()
    class ChangeRewardsNumber(val rewardsNumber: String, val guestCardInfo: GuestCardInfo) : RoomGuestsUIEvent()
    class Remove(val guestCardInfo: GuestCardInfo) : RoomGuestsUIEvent()

    data object AddGuest : RoomGuestsUIEvent()
    data object DismissSnackBar : RoomGuestsUIEvent()
    data object DismissError : RoomGuestsUIEvent()
    data object Undo : RoomGuestsUIEvent()
    data object ValidateForms : RoomGuestsUIEvent()
}
