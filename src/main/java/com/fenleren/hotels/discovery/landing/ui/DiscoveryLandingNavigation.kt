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
import com.fenleren.hotels.discovery.filters.ui.DiscoveryFiltersScreen
import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.discovery.search.ui.DiscoverySearchComponent
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * voucherCode, when set, fills in for a missing "voucherArg" route argument and marks the detail
 * screen as opened directly; promotionId likewise fills in for a missing "promotionId" argument.
 */
fun NavGraphBuilder.landing(
    voucherCode: String? = null,
    promotionId: String? = null,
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
    // A missing origin throws; one that names no DiscoverySearchOrigin constant makes valueOf throw.
    composable(Landing.Search) {
        val origin = it.arguments?.getString(Landing.Search.originArg)
            ?: throw IllegalStateException("Missing mandatory argument cityCode")
        DiscoverySearchComponent(DiscoverySearchOrigin.valueOf(origin))
    }
    composable(Landing.Filters) {
        DiscoveryFiltersScreen()
    }
    composable(Landing.Map) { backStackEntry ->
        val voucherArg = backStackEntry.arguments?.getString("voucherArg") ?: voucherCode
        ?: throw IllegalStateException("Missing mandatory argument voucherArg")
        val promotionArg = backStackEntry.arguments?.getString(Landing.Map.promotionArg) ?: promotionId

        val activity = getActivity()
        // With no activity, intent or matching extra, fields are built from the voucher and promotion.
        val fields = activity?.intent?.let {
            // The typed getParcelableExtra exists only from API 33; older versions use the untyped
            // call, and the safe cast yields null on a wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("discovery_fields", DiscoveryFields::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("discovery_fields") as? DiscoveryFields
            }
        } ?: DiscoveryFields(voucherArg, promotionArg)
        DiscoveryDestinationsComponent(voucherArg, fields)
    }
}
