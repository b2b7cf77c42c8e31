/*
 * Hosts the Compose sign-in screen and turns view-model signals into activity navigation. Koin
 * creates the view model with this activity as a parameter. onCreate draws the screen edge-to-edge
 * and then collects navigateToActivateAccount. A true value launches the activate-account flow,
 * and a true result from that flow shows a success dialog. A sign-in result from the enroll flow
 * is sent back to the view model as an action.
 */
package com.fenleren.hotels.profile.signin.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.enrollsignin.view.EnrollSignInContract
import com.fenleren.hotels.profile.activateaccount.view.ActivateAccountContract
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignInActivity : BaseActivity() {

    val viewModel: SignInJoinViewModel by viewModel { parametersOf(this) }

    /**
     * Launchers are registered as property initializers because the Activity Result API throws if
     * registration happens after the activity has started.
     */
    private val activateAccountLauncher =
        registerForActivityResult(ActivateAccountContract()) { extra ->
            if (extra) {
                showConfirmActivateAccountLightBox()
            }
        }

    @Suppress("unused")
    val enrollSignInLauncher =
        registerForActivityResult(EnrollSignInContract()) { isSignIn ->
            if (isSignIn) viewModel.onAction(SignInJoinAction.OnBackFromJoinRewardsLogged)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            SignInScreen(viewModel)
        }

        lifecycleScope.launch {
            // Collecting from CREATED keeps the flow observed while the activity is stopped, and
            // collection ends only when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToActivateAccount.collect { extra ->
                    if (extra) {
                        activateAccountLauncher.launch(Unit)
                        // Resetting the flag right after launching keeps the same true value from
                        // opening the flow a second time if it is collected again.
                        viewModel.resetNavigateToActivateAccount()
                    }
                }
            }
        }
    }

    private fun showConfirmActivateAccountLightBox() {
        CustomDialogView(
            this@SignInActivity,
            DialogBody(
                this@SignInActivity.getLabelManager().getLabel(R.string.rwModalSuccessTitle),
                this@SignInActivity.getLabelManager().getLabel(R.string.ppModalWeHaveSentAnEmail),
                this@SignInActivity.getLabelManager().getLabel(R.string.rwSignIn),
                null,
                R.drawable.ic_check
            ),
            {},
            null,
            false,
            false
        ).show()
    }
}
