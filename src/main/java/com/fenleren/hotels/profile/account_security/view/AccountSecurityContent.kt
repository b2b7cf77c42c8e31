/*
 * Renders the account security screen as a scrollable column on a light gray background, with the
 * email, password and multi-factor rows and a delete-account link separated by 16 dp spacers. Each
 * row only reads AccountSecurityState and reports taps by passing an AccountSecurityUiEvent to
 * uiEvent, so all handling happens wherever that callback leads. The class is itself a composable
 * lambda, so an instance can fill any @Composable () -> Unit content slot.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.ensureLeadingSlash
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.labels.presentation.label

/**
 * The scroll state comes from the caller rather than being remembered here, so the scroll position
 * belongs to whoever owns that ScrollState.
 */
internal class AccountSecurityContent(
    private val scrollState: ScrollState,
    private val state: AccountSecurityState,
    private val uiEvent: (AccountSecurityUiEvent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = color_light_gray_two)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null email is shown as an empty string, so the row still renders before the
            // address is known.
            EmailClickableArea(
                state.email ?: "",
                state.programType,
                { uiEvent(AccountSecurityUiEvent.OpenEmailScreen) }
            )
            Spacer(modifier = Modifier.size(16.dp))

            PasswordClickableArea(
                state.programType,
                { uiEvent(AccountSecurityUiEvent.OpenPasswordScreen) }
            )
            Spacer(modifier = Modifier.size(16.dp))

            // The first callback fires for the switch and the second for the trusted-devices
            // action; swapping them would send the wrong event.
            UpdateMultipleFactorAuth(
                state.isActivatedMFA,
                { uiEvent(AccountSecurityUiEvent.ChangeMFASwitch) },
                { uiEvent(AccountSecurityUiEvent.ShowDialogDeleteTrustedDevices) }
            )
            Spacer(modifier = Modifier.size(16.dp))

            // Built on each composition, so it follows the current language. With language "en"
            // and label "/account/delete" it gives "/en/account/delete"; until the language is
            // read, the view model's fallback "en-us" stands in.
            val deleteAccountUrl = "/${state.language ?: "en-us"}${label(R.string.appCoDeleteAccountUrl).ensureLeadingSlash()}"

            // The click lambda captures the URL built in this composition, so a tap sends the
            // address from the most recent state.
            Text(
                text = label(R.string.AppRewardsDeleteAccount),
                style = MaterialTheme.typography.body1.bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clickable(onClick = { uiEvent(AccountSecurityUiEvent.OpenDeleteAccountScreen(deleteAccountUrl)) })
            )
        }
    }
}
