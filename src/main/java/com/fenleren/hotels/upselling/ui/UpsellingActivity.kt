/*
 * Hosts the upselling flow and keeps a checkout countdown running behind it. While the activity is
 * started, two collectors pass countdown ticks and the end of a third-party payment from
 * TimerViewModel to CheckoutTimerManager. Compose content then builds a navigation host from two
 * intent extras. The host gets an UpsellingViewModel keyed by the activity, prebooking id and
 * checkout flag, and drives its nav controller from that view model's navigator. It starts on the
 * list destination.
 */
package com.fenleren.hotels.upselling.ui

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.checkout.timer.CheckoutTimerManager
import com.fenleren.hotels.checkout.timer.TimerViewModel
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import com.fenleren.hotels.upselling.list.ui.UpsellingScreen
import com.fenleren.hotels.upselling.list.ui.UpsellingViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UpsellingActivity : AppCompatActivity() {
    private val timerViewModel: TimerViewModel by viewModel()
    /**
     * Koin resolves this lazily, passing this activity as the parameter, so the manager is created
     * when a collector below first calls it.
     */
    private val timerManager: CheckoutTimerManager by inject { parametersOf(this@UpsellingActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    timerViewModel.countDown.apply {
                        launch {
                            // Both repeatOnLifecycle and flowWithLifecycle gate this on STARTED,
                            // so ticks are collected only while the activity is at least started;
                            // null ticks are skipped.
                            this@apply.flowWithLifecycle(
                                this@UpsellingActivity.lifecycle,
                                Lifecycle.State.STARTED
                            ).collect { countdown ->
                                countdown?.apply {
                                    // The flag is the negation of the payment state, e.g. a tick
                                    // of 30 during a third-party payment becomes countDown(30,
                                    // false).
                                    timerManager.countDown(
                                        this,
                                        !timerViewModel.isInThirdPartyPayment.value
                                    )
                                }
                            }
                        }
                    }
                }
            }

            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Once back from a third-party payment, deliver a countdown that already reached zero
                    timerViewModel.isInThirdPartyPayment.collect { isInThirdPartyPayment ->
                        if (!isInThirdPartyPayment) {
                            timerViewModel.countDown.value?.apply {
                                // Only exactly 0 triggers this call, always with true. A zero that
                                // arrived during the payment was passed above with false, so it is
                                // delivered again once the payment state clears.
                                if (this == 0L) timerManager.countDown(0, true)
                            }
                        }
                    }
                }
            }
        }

        setDesignSystemThemedContent {
            // A missing prebooking extra becomes an empty string and a missing checkout extra
            // becomes false; the keys match UPSELLING_PREBOOKING_ID and UPSELLING_FROM_CHECKOUT.
            UpsellingNavHost(
                activity = this,
                preBookingId = intent.getStringExtra("upselling_prebooking_id")
                    ?: "",
                navigateFromCheckout = intent.getBooleanExtra("upselling_from_checkout", false)
            )
        }
    }
}

internal const val UPSELLING_REQUEST_CODE = 100
internal const val UPSELLING_PREBOOKING_ID = "upselling_prebooking_id"
internal const val UPSELLING_FROM_CHECKOUT = "upselling_from_checkout"

@Composable
internal fun UpsellingNavHost(
    activity: UpsellingActivity,
    preBookingId: String,
    navigateFromCheckout: Boolean,
) {
    // The parameters are used when the view model is first created for this owner; later
    // recompositions receive the same instance.
    val viewModel = koinViewModel<UpsellingViewModel> {
        parametersOf(activity, preBookingId, navigateFromCheckout)
    }
    val navController = rememberNavHostController(
        navigator = viewModel.navigator,
    )
    AnimatedNavHost(
        navController = navController,
        startDestination = UpsellingDestination.List
    ) {
        composable(UpsellingDestination.List) {
            // This handler registers with the activity's back dispatcher while the list is shown.
            // System back and the screen's onBackPressed therefore reach the same branch.
            BackHandler {
                if (navigateFromCheckout) {
                    viewModel.checkPrebookingAndNavigate()
                } else {
                    viewModel.ignoreBookingAndFinish()
                }
            }
            UpsellingScreen(
                viewModel = viewModel,
                navigateFromCheckout = navigateFromCheckout,
                onBackPressed = {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            )
        }
        // Detail and Day take their content from detailScreen and dayPickerScreen; the back choice
        // above applies only on the list.
        composable(
            destination = UpsellingDestination.Detail, content = detailScreen
        )
        composable(
            destination = UpsellingDestination.Day, content = dayPickerScreen
        )
    }
}
