/*
 * Shows an offers landing screen with a slider layout. The first overload gets its view model from
 * Koin, keyed by the given id. It sends system back presses to that view model, collects the
 * header state and passes everything to the second overload, which holds no state. That overload
 * shows a loading indicator while loading is true, and otherwise a scaffold with a titled toolbar
 * and a filtered offer list. Every user interaction becomes an OffersLandingSliderAction sent
 * through one onAction callback.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.sliderComponents

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingSliderAction
import com.fenleren.hotels.offers.newOffers.landing.view.landingComponents.OffersFiltered
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSliderModel
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersLandingSliderViewModel
import java.util.UUID
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun OffersLandingSliderComponent(
    id: UUID,
    model: OffersLandingSliderViewModel = koinViewModel { parametersOf(id) }
) {
    // The system back press and the toolbar back arrow both send OnBackClicked, so back handling
    // is decided in one place.
    BackHandler {
        model.onAction(OffersLandingSliderAction.OnBackClicked)
    }
    // Only the header is collected from a flow here; offersModel and loading are passed exactly as
    // the view model exposes them.
    val headerModel by model.headerModel.collectAsState()
    OffersLandingSliderComponent(
        headerModel,
        model.offersModel,
        model.loading,
        model::onAction
    )
}

@Composable
fun OffersLandingSliderComponent(
    headerModel: OffersHeaderModel,
    offersModel: OffersSliderModel,
    loading: Boolean,
    onAction: (OffersLandingSliderAction) -> Unit
) {
    // While loading, neither the toolbar nor the list is composed.
    if (loading) {
        Loading()
    } else {
        Scaffold (
            topBar = {
                RadissonToolbar(
                    titleText = offersModel.title,
                    modifier = Modifier,
                    onBackPressed = {
                        onAction(OffersLandingSliderAction.OnBackClicked)
                    }
                )
            }
        ){
            Box(
                modifier = Modifier.padding(it)
            ) {
                OffersFiltered(
                    offersModel = offersModel,
                    hasFilters = headerModel.isNotEmpty,
                    onLoadMore = {
                        onAction(OffersLandingSliderAction.OnRequestMoreOffers(it))
                    },
                    onClearFilterClicked = {
                        onAction(OffersLandingSliderAction.OnClearFiltersClicked)
                    },
                    openOffer = {
                        onAction(OffersLandingSliderAction.OnOfferClicked(it))
                    },
                )
            }
        }
    }
}
