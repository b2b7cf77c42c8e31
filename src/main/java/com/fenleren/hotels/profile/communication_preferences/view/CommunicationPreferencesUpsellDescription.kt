/*
 * Shows one fixed upsell description label in the theme's body3 text style.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.Label

/**
 * Like the OciCoc description, it extends ColumnScope, so it is callable only inside a Column's
 * content.
 */
@Composable
fun ColumnScope.CommunicationPreferencesUpsellDescription() {
    Label(
        R.string.appRewardsUpsellCommunicationsDescription,
        style = RadissonHotelTheme.typography.body3
    )
}
