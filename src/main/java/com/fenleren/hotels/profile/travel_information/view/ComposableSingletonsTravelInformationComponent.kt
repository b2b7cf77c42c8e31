/*
 * Holds one composable lambda that renders a full-width, bold, rusty-red Label using the
 * appRewardsSave string resource.
 */
package com.fenleren.hotels.profile.travel_information.view

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label

object ComposableSingletonsTravelInformationComponent {
    /**
     * Stored as a val in an object, so every reference gets the same lambda instance.
     */
    internal val saveLabel: @Composable () -> Unit = {
        Label(
            style = RadissonHotelTheme.typography.body1.bold.rustyRed,
            label = R.string.appRewardsSave,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
