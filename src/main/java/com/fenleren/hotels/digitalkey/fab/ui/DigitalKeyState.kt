/*
 * Holds key screen data and derives whether a key can be created or used, and which tutorial flag
 * applies.
 */
package com.fenleren.hotels.digitalkey.fab.ui

import com.fenleren.hotels.digitalkey.useKey.domain.KeyInfo
import com.fenleren.hotels.domain.exception.DomainException

data class DigitalKeyState(
    val bookingId: String? = null,
    val hotelCode: String? = null,
    val key: KeyInfo? = null,
    val showFirstTutorial: Boolean = false,
    val showSecondTutorial: Boolean = false,
    val fetchErrorKey: DomainException? = null,
    val keyOfTheUser: Boolean = false,
) {

    val canCreateKey: Boolean
        get() {
            val hasActiveBooking = bookingId != null
            // Reduces to key == null || !keyOfTheUser, so a missing key or another user's key both
            // allow creation.
            val keyForAnotherUser = (key != null && !keyOfTheUser) || key == null
            return keyForAnotherUser && hasActiveBooking
        }

    val canUseKey: Boolean
        get() = key != null && keyOfTheUser

    val showTutorial: Boolean
        get() = when {
            canCreateKey -> showFirstTutorial
            canUseKey -> showSecondTutorial
            else -> false
        }
}
