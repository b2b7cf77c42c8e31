/*
 * Renders the text under the WhatsApp consent option in a column, branching on whether the user
 * has a telephone number: with one, a confirmation label plus optional notes; without, a
 * description and a tappable label that calls openTelephoneSettings.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

private class WhatsappDetails(
    private val userHasTelephoneNumber: Boolean,
    private val userIsB2B: Boolean,
    private val preference: ConsentPreference,
    private val storedPreference: ConsentPreference,
    private val openTelephoneSettings: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        if (userHasTelephoneNumber) {
            Label(R.string.paCicoWhatsappNotificationsConfirmation, style = RadissonHotelTheme.typography.body2)
            Spacer(Modifier.size(4.dp))

            // For B2B users the 12 dp spacer follows the 4 dp one, so this note sits 16 dp below
            // the confirmation.
            if (userIsB2B) {
                Spacer(Modifier.size(12.dp))

                InfoText(R.string.paCicoWhatsappPersonalReservations)
            }

            // Shown only while the edited switch state differs from the stored one, e.g. stored
            // off and now on; matching again hides it, and it can appear together with the B2B
            // note.
            if (preference.on != storedPreference.on) {
                Spacer(Modifier.size(12.dp))

                InfoText(R.string.paCicoWhatsappNextBooking)
            }
        } else {
            Label(R.string.appRewardsWhatsappNotificationDescriptionNoNumber, style = RadissonHotelTheme.typography.body2)
            Spacer(Modifier.size(2.dp))
            // Only this label reacts to taps.
            Label(
                label = R.string.appRewardsWhatsappNotificationDescriptionNoNumberLink,
                modifier = Modifier.clickable(onClick = { openTelephoneSettings() }),
                style = RadissonHotelTheme.typography.body2.medium
            )
        }
    }
}
