/*
 * Hosts the discovery Compose screen and feeds it the view model's state plus the voucher and
 * promotion values read from the launching intent. Koin builds the view model with this activity
 * and those intent fields, and screen events go straight back to it. A lifecycle-bound collector
 * watches the view model's sign-in flag, launches the sign-in contract and then clears the flag. A
 * successful sign-in runs validateUserLogged again, while any other result finishes the activity.
 */
package com.fenleren.hotels.discovery.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.profile.signin.view.SignInContract
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DiscoveryActivity : AppCompatActivity() {

    /**
     * Koin receives this activity and the intent fields, which may be null, as construction
     * parameters, so the lazy fields are read on first access.
     */
    val viewModel by viewModel<DiscoveryViewModel> { parametersOf(this, fields) }

    /**
     * Registered during field initialisation because result launchers must be registered before
     * the activity reaches STARTED.
     */
    private val signInLauncher = registerForActivityResult(SignInContract()) {
        it!!.let { isLogged ->
            if (isLogged) viewModel.validateUserLogged() else finish()
        }
    }

    private val fields by lazy {
        intent?.getParcelable<DiscoveryFields>(DISCOVERY_FIELDS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable Edge to Edge to display app to full screen
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Set the screen content using Compose
        setThemedContent(this) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                val state = viewModel.state.collectAsState().value
                DiscoveryScreen(
                    state = state,
                    voucherCode = fields?.voucher,
                    promotionId = fields?.promotionId,
                    onUiEvent = viewModel::onUiEvent
                )
            }
        }
        listenerNavigateToSignIn()
        viewModel.validateUserLogged()
    }

    private fun listenerNavigateToSignIn() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToSignIn.collect { it: Boolean ->
                    if (it) {
                        signInLauncher.launch(Unit)
                        // Clearing the flag right after launching keeps the same true value from
                        // opening sign-in again when collection restarts.
                        viewModel.resetNavigateToSignIn()
                    }
                }
            }
        }
    }

    /**
     * On API 33 and later the typed overload is used, and older versions fall back to the
     * deprecated untyped call, with the result typed through the reified T.
     */
    inline fun <reified T : Parcelable> Intent.getParcelable(key: String): T? = when {
        Build.VERSION.SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableExtra(key)
    }

}
