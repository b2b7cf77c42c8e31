/*
 * Holds the extra bottom padding of 56 dp that the Discovery info window type applies.
 */
@file:JvmName("HotelInfoWindowViewTypeKt")

package com.fenleren.hotels.destinations.domain

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val DISCOVERY_INFO_WINDOW_BOTTOM_PADDING: Dp = 56.dp
