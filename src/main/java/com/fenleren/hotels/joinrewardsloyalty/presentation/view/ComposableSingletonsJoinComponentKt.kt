/*
 * Holds one reusable composable lambda that draws the personal-info tooltip text from its label
 * resource in the theme's body3 text style.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

internal object ComposableSingletonsJoinComponentKt {

    val personalInfoTooltip: @Composable () -> Unit = {
        Text(
            text = label(R.string.chPersonalInfoTooltip),
            style = RadissonHotelTheme.typography.body3
        )
    }
}
