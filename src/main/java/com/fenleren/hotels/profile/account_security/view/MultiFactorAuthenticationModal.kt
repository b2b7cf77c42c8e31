/*
 * Shows bottom-sheet content that asks for a phone number, reading the number and any error from
 * the caller's AccountSecurityState. Phone edits and submission leave only as
 * AccountSecurityUiEvent values through uiEvent, and closing goes through onClose. The composable
 * keeps no state of its own, so the caller must fold ChangedTelephone back into state before the
 * field shows the new value.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.BottomSheetContent
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.PhoneInput
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun MultiFactorAuthenticationModal(
    state: AccountSecurityState,
    uiEvent: (AccountSecurityUiEvent) -> Unit,
    onClose: () -> Unit,
) {
    BottomSheetContent(
        onClose = { onClose() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp_24),
        ) {
            Label(
                label = R.string.appRewardsPhoneNumber,
                style = DesignSystemTheme.typography.subtitle1.bold,
            )
            // Two labels are joined with a single space so they render as one paragraph.
            Text(
                text = label(R.string.pa2stepsCompletePhoneNumber) +
                    " " +
                    label(R.string.pa2stepsCompletePhoneNumberLine2),
                style = DesignSystemTheme.typography.body,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp_8),
            ) {
                // When state has no phoneError, null is passed as errorLabel.
                PhoneInput(
                    telephone = state.telephone,
                    errorLabel = state.phoneError?.label,
                    placeholderLabel = R.string.phoneNumber,
                    onTelephoneChanged = { uiEvent(AccountSecurityUiEvent.ChangedTelephone(it)) }
                )
                // Sits in the inner column with the phone input, so it is spaced 8 dp from the
                // input rather than 24 dp.
                Text(
                    text = label(R.string.appRewardsConsentWhatsapp) +
                        " " +
                        label(R.string.appBpPhoneOCIUpsellDisclaimer),
                    style = RadissonHotelTheme.typography.body4,
                )
            }
            // Enabled only when the number is non-null and has a non-whitespace character, so "  "
            // keeps it disabled. Submit carries no data, so its handler must take the number from
            // state.
            Button(
                text = label(R.string.paSubmit),
                size = ButtonSize.BigWide,
                enabled = !state.telephone.number.isNullOrBlank(),
                onClick = { uiEvent(AccountSecurityUiEvent.Submit) }
            )
        }
    }
}
