package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersLandingModel

@Composable
fun OffersLandingContent(
    model: OffersLandingModel,
    headerModel: OffersHeaderModel,
    action: (OffersLandingAction) -> Unit
) {

    // While loading is true nothing is emitted here, so neither list appears until loading is
    // false.
    if (!model.loading) {
        Column(
            modifier = Modifier.padding(bottom = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A non-empty header model selects the filtered list; otherwise the unfiltered
            // sections are shown.
            if (headerModel.isNotEmpty()) {
                // When the last item becomes visible, ShowMore is sent to request more offers.
                OffersFiltered(
                    filteredOffersModel = model.filteredOffersModel,
                    actionNext = {
                        action(OffersLandingAction.OpenMakeReservation(it))
                    },
                    onLastItemVisible = {
                        action(OffersLandingAction.ShowMore)
                    },
                    onPromoCodeFound = {
                        action(OffersLandingAction.OpenOfferFilteredResult(it))
                    }
                )
            } else {
                // The callbacks are positional: the first opens a filtered result, the second
                // opens one offer. Swapping them swaps the actions.
                OffersNonFiltered(
                    model.nonFilteredOffersModel,
                    {
                        action(OffersLandingAction.OpenOfferFilteredResult(it))
                    },
                    {
                        action(OffersLandingAction.OpenOffer(it))
                    }
                )
            }
        }
    }

}
