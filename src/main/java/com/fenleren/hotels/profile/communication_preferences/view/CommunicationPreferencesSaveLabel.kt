/*
 * Shows the save caption as a label styled bold and rusty red on top of the theme's body1 text.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label

import androidx.compose.runtime.Composable

@Composable
fun CommunicationPreferencesSaveLabel() {
    // With uppercase set to true, the resource text itself need not be written in capitals.
    Label(
        R.string.appRewardsSave,
        style = RadissonHotelTheme.typography.body1.bold.rustyRed,
        uppercase = true
    )
}
