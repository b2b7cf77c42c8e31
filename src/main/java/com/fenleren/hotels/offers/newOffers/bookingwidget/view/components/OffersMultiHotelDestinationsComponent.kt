/*
 * Shows the shared destinations list inside the booking widget, backed by a destination view model
 * that Koin builds with the given id. The view model's state is collected as Compose state, so
 * each new state recomposes the list, and user actions flow back to onAction.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.view.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents.OffersDestinationsComponent
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersDestinationViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The id is used only to build the default view model, so it has no effect when a caller passes
 * its own view model.
 */
@Composable
fun OffersMultiHotelDestinationsComponent(
    id: Int,
    viewModel: OffersDestinationViewModel = koinViewModel { parametersOf(id) }
) {
    // Clicks are not sent as landing selections (fromLanding false), and every action goes to the
    // view model.
    OffersDestinationsComponent(
        state = viewModel.state.collectAsState().value,
        suggestionsTitle = label(R.string.appOfPopularDestinations),
        fromLanding = false,
        onAction = viewModel::onAction
    )
}
