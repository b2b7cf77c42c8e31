/*
 * List filters over guest cards: saved guests other than index 0, and unsaved ones.
 */
@file:JvmName("RoomGuestsStateKt")

package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

fun List<GuestCardInfo>.getSavedOtherGuests() =
    filter {
        it.guestIndex > 0 && it.isSaved
    }

fun List<GuestCardInfo>.getAddedGuests() = filter {
    !it.isSaved
}
