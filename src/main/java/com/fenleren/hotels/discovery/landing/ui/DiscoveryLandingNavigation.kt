package com.fenleren.hotels.discovery.landing.ui

import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.discovery.destinations.ui.DiscoveryDestinationsComponent
import com.fenleren.hotels.discovery.detail.ui.DiscoveryDetailComponents
import com.fenleren.hotels.discovery.detail.ui.DiscoveryDetailViewModel
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * voucherCode, when set, fills in for a missing "voucherArg" route argument and marks the detail
 * screen as opened directly.
 */
fun NavGraphBuilder.landing(
    voucherCode: String? = null,
) {
    composable(Landing) {
        DiscoveryLanding()
    }
    composable(Landing.AddPromocode) {
        DiscoveryAddPromoCode(it.arguments?.getString(Landing.AddPromocode.promocodeArg) ?: "")
    }
    // The route argument wins over voucherCode; with neither present, composing this entry throws.
    composable(Landing.Detail) { backStackEntry ->
        val voucherArg = backStackEntry.arguments?.getString("voucherArg") ?: voucherCode
        ?: throw IllegalStateException("Missing mandatory argument voucherArg")

        val activity = getActivity()
        // A voucher passed in from outside means this screen was opened directly, so closing finishes the activity
        val closeComposable: (() -> Unit)? = if (voucherCode != null) {
            {
                (activity)?.finish()
            }
        } else {
            null
        }
        // Back finishes the activity only when voucherCode was given; otherwise normal back
        // navigation applies.
        closeComposable?.let {
            BackHandler { (activity)?.finish() }
        }

        DiscoveryDetailComponents(
            viewModel = koinViewModel<DiscoveryDetailViewModel> { parametersOf(activity, voucherArg) },
            onBackClicked = closeComposable
        )
    }
    // Search and Filters reuse the landing screen.
    composable(Landing.Search) {
        DiscoveryLanding()
    }
    composable(Landing.Filters) {
        DiscoveryLanding()
    }
    composable(Landing.Map) { backStackEntry ->
        val voucherArg = backStackEntry.arguments?.getString("voucherArg") ?: voucherCode
        ?: throw IllegalStateException("Missing mandatory argument voucherArg")

        val activity = getActivity()
        // With no activity, intent or matching extra, fields are built from the voucher alone.
        val fields = activity?.intent?.let {
            // The typed getParcelableExtra exists only from API 33; older versions use the untyped
            // call, and the safe cast yields null on a wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("discovery_fields", DiscoveryFields::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("discovery_fields") as? DiscoveryFields
            }
        } ?: DiscoveryFields(voucherArg)
        DiscoveryDestinationsComponent(voucherArg, fields)
    }
}
