/*
 * Immutable guest-list state for one room; its helpers derive add-guest, tooltip and save-button
 * visibility from these fields.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import com.fenleren.hotels.domain.exception.DomainException

data class RoomGuestsState(
    val allGuestsInfo: List<GuestCardInfo> = emptyList(),
    val maxOccupancy: Int = 2,
    val guestRemoved: GuestCardInfo? = null,
    val roomNumber: Int = 0,
    val modificationAllowed: Boolean = true,
    val hasUnsavedChanges: Boolean = false,
    val showSnackbar: Boolean = false,
    val isLoading: Boolean = false,
    val error: DomainException? = null,
    val isActive: Boolean = false,
) {
    /**
     * Example: two guests with maxOccupancy 2 gives false, whatever the other flags are.
     */
    fun showAddGuest(): Boolean =
        allGuestsInfo.size < maxOccupancy && modificationAllowed && !isActive

    fun showTooltip(): Boolean = !isActive

    /**
     * Reads as (modificationAllowed && hasUnsavedChanges) || !isActive, so an inactive state
     * always enables it.
     */
    val isEnableButtonSave: Boolean
        get() = modificationAllowed && hasUnsavedChanges || !isActive
}
