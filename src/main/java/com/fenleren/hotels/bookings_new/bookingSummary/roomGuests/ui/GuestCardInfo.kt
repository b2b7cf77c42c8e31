/*
 * Holds the state of one guest card: an optional guest, a zero-based index, flags and field
 * errors.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import com.fenleren.hotels.common.domain.Guest

data class GuestCardInfo(
    val guest: Guest? = null,
    val guestIndex: Int = -1,
    val isSaved: Boolean = true,
    val modificationAllowed: Boolean = true,
    val error: GuestFormErrors = GuestFormErrors()
) {
    /**
     * Index 0, the first guest, is never removable, and neither is the default index of -1.
     */
    val isRemovable get() = guestIndex > 0 && modificationAllowed
    val guestNumber get() = guestIndex + 1

    /**
     * A missing name or email becomes an empty string.
     */
    fun toDomain(): Guest = Guest(
        firstName = guest?.firstName ?: "",
        lastName = guest?.lastName ?: "",
        rewardsNumber = guest?.rewardsNumber,
        email = guest?.email ?: ""
    )
}
