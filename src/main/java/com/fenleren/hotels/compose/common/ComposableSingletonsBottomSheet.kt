/*
 * Provides one shared close-icon composable for bottom sheets.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * A null content description marks the icon as decorative, and the tint follows the theme's black.
 */
internal val bottomSheetCloseIcon: @Composable () -> Unit =
    {
        Icon(
            painterResource(id = R.drawable.ic_close_old),
            contentDescription = null,
            tint = RadissonHotelTheme.colors.black
        )
    }
