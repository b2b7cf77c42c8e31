/*
 * Holds the room preferences state: room options, a room number, a loading flag, an optional
 * error, and whether saving is enabled.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import com.fenleren.hotels.common.domain.RoomOption
import com.fenleren.hotels.domain.exception.DomainException

/**
 * The defaults describe an idle screen: not loading, no error, and the save button enabled.
 */
data class PreferencesState(val roomOptions: List<RoomOption>, val numberRoom: Int, val isLoading: Boolean = false, val error: DomainException? = null, val isEnableButtonSave: Boolean = true)
