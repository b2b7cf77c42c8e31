/*
 * Shows one fixed string-resource label in the theme's body3 text style.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.Label

/**
 * Declared as a ColumnScope extension, so it can only be called from inside a Column's content
 * lambda.
 */
@Composable
fun ColumnScope.CommunicationPreferencesOciCocDescription() {
    Label(
        R.string.appRewardsOCICOCommunicationsDescription,
        style = RadissonHotelTheme.typography.body3
    )
}
