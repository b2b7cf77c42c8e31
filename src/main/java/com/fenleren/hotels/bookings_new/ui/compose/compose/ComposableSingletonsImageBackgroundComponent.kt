/*
 * Stores one composable lambda in a top-level value, so the same icon content can be passed to any
 * slot that expects a composable with no arguments.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

// White vertical "more" menu icon shown over the image background
internal val moreMenuIcon: @Composable () -> Unit = @Composable {
    // The content description is a fixed literal, so accessibility services announce the same text
    // wherever this icon appears.
    Icon(painter = painterResource(id = R.drawable.more_menu_icon_vertical), contentDescription = "menu_icon", tint = RadissonHotelTheme.colors.white)
}
