package com.fenleren.hotels.upselling.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.checkout.timer.CheckoutTimerManager
import com.fenleren.hotels.checkout.timer.TimerViewModel
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the upselling screens and relays the shared checkout countdown to the timer manager while
 * the activity is at least STARTED.
 */
class UpsellingActivity : AppCompatActivity() {
    private val timerViewModel: TimerViewModel by viewModel()
    private val timerManager: CheckoutTimerManager by inject { parametersOf(this@UpsellingActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    timerViewModel.countDown.apply {
                        lifecycleScope.launch {
                            this@apply.flowWithLifecycle(
                                this@UpsellingActivity.lifecycle,
                                Lifecycle.State.STARTED
                            ).collect { countdown ->
                                countdown?.apply {
                                    // The second argument is false while a third-party payment is
                                    // in progress, so a tick arriving then is passed on with
                                    // false.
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
                                // Redelivers only zero, this time with true, since a zero that
                                // arrived during the payment went out with false. A null countdown
                                // is skipped.
                                if (this == 0L) timerManager.countDown(0, true)
                            }
                        }
                    }
                }
            }
        }

        setDesignSystemThemedContent {
            // A missing prebooking extra becomes an empty id, and a missing checkout flag becomes
            // false.
            UpsellingNavHost(
                upsellingActivity = this,
                preBookingId = intent.getStringExtra("upselling_prebooking_id")
                    ?: "",
                fromCheckout = intent.getBooleanExtra("upselling_from_checkout", false)
            )
        }
    }
}
