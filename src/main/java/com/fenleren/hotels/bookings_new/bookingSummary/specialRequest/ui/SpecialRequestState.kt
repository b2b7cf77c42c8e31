/*
 * Immutable state for a room's special request editor, whose save-button enablement is computed
 * from its flags.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui

import com.fenleren.hotels.domain.exception.DomainException

data class SpecialRequestState(
    val specialRequest: String = "",
    val roomNumber: Int = 0,
    val modificationAllowed: Boolean = false,
    val hasUnsavedChanges: Boolean = false,
    val isLoading: Boolean = false,
    val isActive: Boolean = false,
    val error: DomainException? = null,
) {
    /**
     * Enabled whenever inactive; while active, needs both modificationAllowed and
     * hasUnsavedChanges.
     */
    val enableSaveButton get() = (modificationAllowed && hasUnsavedChanges) || !isActive
}
