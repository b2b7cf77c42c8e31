/*
 * Hosts the checkout flow: it inflates the layout, sets up the toolbar and loads the checkout
 * navigation graph, passing the launching intent's extras as the start arguments. Two coroutines,
 * active only while the activity is at least STARTED, watch TimerViewModel. The first hands each
 * non-null countdown value to CheckoutTimerManager. The second reacts when third-party payment
 * ends, either by showing a dialog for a gateway timeout or fraud error or by firing the expiry at
 * zero. initToolbar registers the title listener before setGraph, so the start destination also
 * gets its title.
 */
package com.fenleren.hotels.checkout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.timer.CheckoutTimerManager
import com.fenleren.hotels.checkout.timer.TimerViewModel
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.databinding.ActivityCheckoutNewBinding
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CheckoutActivity : AppCompatActivity() {

    /**
     * The binding is only touched on the main thread, so no lazy locking is used; it is first
     * created by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCheckoutNewBinding.inflate(layoutInflater)
    }
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.checkoutNavHostFragment) as NavHostFragment).navController
    }

    private val timerViewModel: TimerViewModel by viewModel()
    /**
     * The manager is built with this activity as its parameter and is created on first use.
     */
    private val timerManager: CheckoutTimerManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        navController.setGraph(R.navigation.checkout_new_navigation, intent.extras)
        lifecycleScope.launch {
            repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
                launch {
                    // The flag is true only when no third-party payment is running and no web view
                    // error is stored. For example, a value of 30 during a third-party payment is
                    // passed with false.
                    timerViewModel.countDown.flowWithLifecycle(lifecycle, androidx.lifecycle.Lifecycle.State.STARTED).collect {
                        it?.let { secondsRemaining -> timerManager.countDown(secondsRemaining, !timerViewModel.isInThirdPartyPayment.value && timerViewModel.isWebViewErrorPayment == null) }
                    }

                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
                timerViewModel.isInThirdPartyPayment.collect {
                    // Runs only once payment has ended and an error was recorded; any other error
                    // problem shows nothing here.
                    if (it.not() && timerViewModel.isWebViewErrorPayment != null) {
                        if (timerViewModel.isWebViewErrorPayment?.isApiProblem(ApiProblem.BOOKING_PAYMENT_GATEWAY_TIMEOUT) == true) {
                            showWebViewTimeoutDialog(
                                timerViewModel.isWebViewErrorPayment!!,
                            )
                        } else if (timerViewModel.isWebViewErrorPayment?.isApiProblem(
                                ApiProblem.BOOKING_PAYMENT_GATEWAY_FRAUD
                            ) == true
                        ) {
                            // The fraud dialog clears the stored error afterwards. The timeout
                            // dialog keeps it, because accepting that dialog finishes the activity
                            // anyway.
                            showErrorPaymentCancelled(
                                timerViewModel.isWebViewErrorPayment!!,
                                )
                        }
                    } else if (it.not() && timerViewModel.countDown.value == 0L && timerViewModel.isWebViewErrorPayment == null) {
                        timerManager.countDown(0L, true)
                    }
                }
            }
        }
    }

    private fun showWebViewTimeoutDialog(
        error: DomainException,
    ) {
        // Skips showing the dialog if the activity is already closing. Accepting the dialog
        // finishes checkout.
        if (!isFinishing) {
            CustomDialogView(context = this,
                dialogBody = DialogBody(labelManager.getLabel(R.string.errBoGenericModalTitle),
                    labelManager.getLabel(error.messageLabel)),
                onAccept = { finish() },
                isError = true).show()
        }
    }
    private fun showErrorPaymentCancelled(
        domainException: DomainException,
    ) {
        val modalBody = DialogBody(
            title = labelManager.getLabel(R.string.errBoGenericModalTitle),
            body = labelManager.getLabel(domainException.messageLabel)
        )
        CustomDialogView(this@CheckoutActivity, modalBody, isError = true).show()
        // Clearing the error stops the dialog from appearing again when the collector restarts on
        // the next STARTED, because the flow replays its current value.
        timerViewModel.updateWebViewError(null)
    }

    private fun initToolbar() {
        setSupportActionBar(binding.checkoutToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Maps each destination id to a label. Third-party payment and any unlisted destination
        // get an empty title.
        navController.addOnDestinationChangedListener { _, navDestination, _ ->
            binding.toolbarTitle.text = when (navDestination.id) {
                R.id.navigation_checkout_new -> {
                    labelManager.getLabel(R.string.appSrCheckout)
                }

                R.id.roomSpecialRequestDetailFragment -> {
                    labelManager.getLabel(R.string.appChSpecialRequests)
                }

                R.id.roomPreferencesFragment -> {
                    labelManager.getLabel(R.string.appChPreferences)
                }

                R.id.checkoutAdditionalGuestsFragment -> {
                    labelManager.getLabel(R.string.appChAdditionalGuest)
                }

                R.id.navigation_checkout_new_my_details_logged_in -> {
                    labelManager.getLabel(R.string.appChMyDetails)
                }

                R.id.checkoutRedeemFragment -> {
                    labelManager.getLabel(R.string.appRedeemWithPoints)
                }

                R.id.navigation_checkout_price_summary -> {
                    labelManager.getLabel(R.string.chPriceSummary)
                }

                R.id.checkoutVoucherSelectFragment, R.id.checkoutVoucherFragment -> {
                    labelManager.getLabel(R.string.chAddPromocode)
                }

                R.id.checkoutThirdPartyPaymentFragment -> {
                    ""
                }
                else -> {
                    ""
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the Up arrow through the back dispatcher, so back callbacks registered by
        // fragments handle it the same way as the system back action.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_BOOKING_ID = "extra_booking_id"
    }
}
