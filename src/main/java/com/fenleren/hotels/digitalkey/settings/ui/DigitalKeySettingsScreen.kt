/*
 * Shows the digital key settings screen, with the room number, a description, an optional share
 * action, a learn-more action and an optional copyable device identifier. The stateless component
 * turns every tap into a UI event and never changes state itself. The entry composable reads
 * navigation args from the navigator, builds the view model with the activity and those args, and
 * feeds the view model's collected state into the component. Args must be stored under the args
 * class name before navigating here, or the screen throws.
 */
package com.fenleren.hotels.digitalkey.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.TextWithIcon
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun DigitalKeySettingsScreen() {
    val activity = getActivity()
    val navigator = koinInject<NavigatorRepository>()
    // A missing entry makes the nullable cast give null, which the elvis turns into an exception.
    // A stored value of another type fails the cast itself with a ClassCastException.
    val args = navigator.getArgs(DigitalKeySettingsArgs::class.java.name) as DigitalKeySettingsArgs?
        ?: throw IllegalStateException("No args found")
    // The activity and args are passed to the view model's Koin definition as parameters when Koin
    // creates it.
    val viewModel: DigitalKeySettingsViewModel = koinViewModel { parametersOf(activity, args) }
    // Collecting the state flow here recomposes the component each time the view model emits a new
    // state.
    DigitalKeySettingsComponent(
        state = viewModel.state.collectAsState().value,
        onEvent = viewModel::onEvent,
    )
}

@Composable
fun DigitalKeySettingsComponent(
    state: DigitalKeySettingsState,
    onEvent: (DigitalKeySettingsUIEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            RadissonToolbar(R.string.appDkSettingsTitle) {
                // Back is handled only as an event, so the view model decides what leaving the
                // screen does.
                onEvent(DigitalKeySettingsUIEvent.Back)
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = padding.calculateBottomPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null room number is passed as an empty string, so the label's format argument is
            // always supplied.
            Label(
                R.string.appDkRoom,
                style = RadissonHotelTheme.typography.h6.loyaltyVip.bold,
                args = *arrayOf(state.roomNumber ?: ""),
            )
            Spacer(modifier = Modifier.size(24.dp))
            Label(
                R.string.appDkSettingsDescription,
                style = RadissonHotelTheme.typography.body2.loyaltyVip,
            )
            Spacer(modifier = Modifier.size(36.dp))
            // The share row needs both the per-booking permission in the state and the global
            // feature flag. Its divider and spacers sit inside the same block, so they disappear
            // along with it.
            if (state.canShareKey && FeatureFlags.ENABLE_DIGITAL_KEY_SHARE) {
                TextWithIcon(
                    R.string.appDigitalKeyShareKey,
                    R.drawable.ic_share,
                    modifier = Modifier.clickable { onEvent(DigitalKeySettingsUIEvent.ShareKeyClicked) },
                )
                Spacer(modifier = Modifier.size(16.dp))
                Divider()
                Spacer(modifier = Modifier.size(16.dp))
            }
            TextWithIcon(
                R.string.appDigitalKeyLearnMore,
                R.drawable.ic_faqs,
                modifier = Modifier.clickable { onEvent(DigitalKeySettingsUIEvent.LearnMoreClicked) },
            )
            // The identifier block is shown only when its flag is on and the state holds an
            // identifier.
            if (FeatureFlags.SHOW_DEVICE_ZUID_DIGITAL_KEY && state.userZuid != null) {
                Spacer(modifier = Modifier.size(24.dp))
                Text(text = "Device Zuid")
                // The context is read here, in composable scope, because the click lambda below is
                // not composable and cannot read LocalContext.
                val context = LocalContext.current
                Text(
                    text = state.userZuid,
                    modifier = Modifier.clickable {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Copied Text", state.userZuid)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(context, "Texto copiado al portapapeles", Toast.LENGTH_SHORT)
                            .show()
                    },
                )
            }
        }
    }
}
