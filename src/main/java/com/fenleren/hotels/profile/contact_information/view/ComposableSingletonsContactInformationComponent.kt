/*
 * Keeps one shared Compose lambda that draws the Save label. composableLambdaInstance wraps the
 * block under a fixed key. It passes tracked as false because the block captures no changing
 * state.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.compose.theme.getRustyRed
import com.fenleren.hotels.labels.presentation.Label

/**
 * The lambda is built once, when the object initializes, and every caller reuses that same
 * instance.
 */
object ComposableSingletonsContactInformationComponentKt {

    // "Save" label in bold rusty red body text
    @Suppress("UNCHECKED_CAST")
    internal val saveLabel: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1456606804,
        tracked = false,
        block = @Composable {
            // The text comes from the appRewardsSave string resource, with uppercase set.
            Label(
                label = R.string.appRewardsSave,
                style = RadissonHotelTheme.typography.body1.getBold().getRustyRed(),
                uppercase = true
            )
        }) as (Composer, Int) -> Unit

}
