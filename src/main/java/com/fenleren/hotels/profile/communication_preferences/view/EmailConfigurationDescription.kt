/*
 * Renders the email consent description as clickable text inside a column, optionally followed by
 * a reminder line. A click on the body reports ConsentField.EMAIL through onCheckChanged. A click
 * on the privacy-policy span only calls onPrivacyPolicyClicked, so both outcomes are handled by
 * the caller.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenleren.hotels.compose.components.ClickableSubText
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
internal fun ColumnScope.EmailConfigurationDescription(
    onCheckChanged: (ConsentField) -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    shouldShowPleaseCheckYourEmail: Boolean,
) {
    // The privacy-policy resource id appears twice, once as the argument of the outer label and
    // once as subText. A change to one needs the same change to the other.
    ClickableSubText(
        text = label(
            com.fenleren.hotels.R.string.paPreferenceEmailConfigurationDescription,
            label(com.fenleren.hotels.R.string.paPreferenceEmailConfigurationDescriptionPrivacyPolicy),
        ),
        subText = com.fenleren.hotels.R.string.paPreferenceEmailConfigurationDescriptionPrivacyPolicy,
        style = RadissonHotelTheme.typography.subtitle2.gunmetal,
        subTextStyle = SpanStyle(
            color = color_black,
            fontWeight = FontWeight.Medium
        ),
        onFullTextClicked = { onCheckChanged(ConsentField.EMAIL) },
        onSubTextClick = {
            onPrivacyPolicyClicked.invoke()
        }
    )
    // The reminder shows only while the caller passes true, and nothing here clears the flag.
    if (shouldShowPleaseCheckYourEmail) {
        Label(
            label = com.fenleren.hotels.R.string.paPreferencePleaseCheckYourEmail,
            style = RadissonHotelTheme.typography.body3
        )
    }
}
