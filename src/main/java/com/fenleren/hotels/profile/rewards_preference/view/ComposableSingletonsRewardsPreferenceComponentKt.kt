/*
 * Holds a composable lambda in a singleton object, so the uppercase save label is built once and
 * shared.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label

object ComposableSingletonsRewardsPreferenceComponentKt {
    // "Save" label in bold rusty red body text
    internal val saveLabel: @Composable () -> Unit = {
        Label(
            R.string.appRewardsSave,
            style = RadissonHotelTheme.typography.body1.bold.rustyRed,
            uppercase = true,
        )
    }
}
