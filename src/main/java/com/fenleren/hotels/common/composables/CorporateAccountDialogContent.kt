/*
 * Shows a confirmation screen with localized title, description and button text; pressing the
 * button passes link to onOpenLink, and closing calls onDismissRequested directly.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.large.ConfirmationMessageScreen
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
internal fun CorporateAccountDialogContent(
    onOpenLink: (String) -> Unit,
    link: String,
    onDismissRequested: () -> Unit
) {
    val title = label(id = R.string.appRewardsNotAbleLogInTitle)
    val description = label(id = R.string.appRewardsNotAbleLogInDescription)
    val cta = label(id = R.string.appRewardsNotAbleLogInCTA)
    // The button callback is remembered, keyed on onOpenLink and link, so a new lambda is built
    // only when one of them changes between recompositions.
    ConfirmationMessageScreen(
        title = title,
        subtitle = description,
        iconResource = R.drawable.coming_soon,
        buttonText = cta,
        buttonColor = DesignSystemTheme.colors.rewards,
        onButtonClicked = remember(onOpenLink, link) { { onOpenLink(link) } },
        onCloseClicked = onDismissRequested
    )
}
