package com.fenleren.hotels.upselling.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.upselling.list.ui.UpsellingScreen
import com.fenleren.hotels.upselling.list.ui.UpsellingViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal const val UPSELLING_REQUEST_CODE = 100
/**
 * Keys of the intent extras that UpsellingContract.createIntent writes.
 */
internal const val UPSELLING_PREBOOKING_ID = "upselling_prebooking_id"
internal const val UPSELLING_FROM_CHECKOUT = "upselling_from_checkout"

@Composable
internal fun UpsellingNavHost(
    activity: UpsellingActivity,
    preBookingId: String,
    navigateFromCheckout: Boolean,
) {
    // The activity, prebooking id and checkout flag are passed to the Koin factory as parameters,
    // in this order.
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
            // System back on the list screen goes through the view model and does not pop the
            // stack. From checkout it checks the prebooking before navigating; otherwise it drops
            // the booking and finishes.
            BackHandler {
                if (navigateFromCheckout) {
                    viewModel.checkPrebookingAndNavigate()
                } else {
                    viewModel.ignoreBookingAndFinish()
                }
            }
            // The exit button sends a back press, so it takes the same path as the BackHandler
            // above.
            UpsellingScreen(
                viewModel = viewModel,
                navigateFromCheckout = navigateFromCheckout,
                onExitButtonClick = {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            )
        }
        composable(
            destination = UpsellingDestination.Detail, content = {
                Surface {
                    Text(
                        text = flavorString()
                    )
                }
            }
        )
        composable(
            destination = UpsellingDestination.Day, content = {
                Surface {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = flavorString()
                        )
                    }
                }
            }
        )
    }
}
