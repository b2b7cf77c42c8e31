/*
 * Parcelable navigation arguments with a required booking id and an optional hotel code.
 */
package com.fenleren.hotels.digitalkey.fab.ui

import com.fenleren.hotels.compose.navigation.ComposeArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitalKeyArgs(
    val bookingId: String,
    val hotelCode: String?,
) : ComposeArgs
