package com.fenleren.hotels.profile.personal_data.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label

/**
 * Content slot for the save action: the save label, uppercased, tagged with a test id so tests can
 * find it.
 */
internal val Save: @Composable () -> Unit = {
    Label(
        R.string.appRewardsSave,
        modifier = Modifier.testId("PersonalInformationSaveButton"),
        style = RadissonHotelTheme.typography.body1.bold.rustyRed,
        uppercase = true
    )
}
