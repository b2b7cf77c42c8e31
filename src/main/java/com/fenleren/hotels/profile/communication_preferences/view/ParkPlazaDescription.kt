/*
 * Renders the Park Plaza subscription description as clickable text in a column. The body reports
 * ConsentField.EMAIL_PPH through onCheckChanged, while the privacy-policy span only calls
 * onPrivacyPolicyClicked.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenleren.hotels.compose.components.ClickableSubText
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.data.api.loyalty.response.ConsentField

@Composable
internal fun ColumnScope.ParkPlazaDescription(
    onCheckChanged: (ConsentField) -> Unit,
    onPrivacyPolicyClicked: () -> Unit
) {
    // Unlike the email description, the text is passed as a plain resource id with no formatted
    // argument, and no reminder line follows it.
    ClickableSubText(
        text = com.fenleren.hotels.R.string.paPreferenceParkPlazaSubscriptionDescription,
        subText = com.fenleren.hotels.R.string.paPreferenceParkPlazaSubscriptionDescriptionPrivacyPolicy,
        style = RadissonHotelTheme.typography.body3,
        subTextStyle = SpanStyle(color = color_black, fontWeight = FontWeight.Medium),
        onFullTextClicked = { onCheckChanged(ConsentField.EMAIL_PPH) },
        onSubTextClick = { onPrivacyPolicyClicked.invoke() },
    )
}
