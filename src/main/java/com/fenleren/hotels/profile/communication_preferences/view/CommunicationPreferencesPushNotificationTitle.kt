/*
 * Shows the push-notification description text through the shared TextWithTitle component.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.runtime.Composable

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.TextWithTitle

@Composable
fun CommunicationPreferencesPushNotificationTitle() {
    // Only the string resource is passed, so any other parameters keep TextWithTitle's defaults.
    TextWithTitle(
        R.string.paPushNotificationDescription
    )
}
