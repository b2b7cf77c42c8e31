package com.fenleren.hotels.discovery.landing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.fenleren.hotels.discovery.promocode.ui.DiscoveryPromocodeComponent
import com.fenleren.hotels.discovery.promocode.ui.DiscoveryPromocodeViewModel
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The discovery landing; its back button closes the activity. */
@Composable
fun DiscoveryLanding() {
    val activity = getActivity()
    BackHandler(false) {
        activity?.finish()
    }
    DiscoveryLandingComponent {
        activity?.finish()
    }
}

/** The add-promocode screen, seeded with the given promocode. */
@Composable
fun DiscoveryAddPromoCode(promocode: String = "") {
    val activity = getActivity()
    val model: DiscoveryPromocodeViewModel = koinViewModel(parameters = { parametersOf(activity) })
    DiscoveryPromocodeComponent(promocode, model)
}
