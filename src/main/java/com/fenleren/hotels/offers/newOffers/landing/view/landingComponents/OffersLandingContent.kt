/*
 * Draws the offers landing body once loading has finished and picks one of two layouts. The
 * filtered list is shown when headerModel.isNotEmpty is true; otherwise the sectioned non-filtered
 * view is shown. Each user interaction becomes an OffersLandingAction passed to the single action
 * callback, so the caller handles all state changes.
 */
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

    // While model.loading is true, this composable emits nothing at all.
    if (!model.loading) {
        Column(
            modifier = Modifier.padding(bottom = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header model decides the branch, not either offers model, so the parent model
            // must hold both the filtered and non-filtered models.
            if (headerModel.isNotEmpty) {
                // When the last item becomes visible, more offers are requested.
                OffersFiltered(
                    offersModel = model.filteredOffersModel,
                    onLoadMore = {
                        action(OffersLandingAction.RequestMoreOffers(it))
                    },
                    onClearFilterClicked = {
                        action(OffersLandingAction.ClearFilters)
                    },
                    openOffer = {
                        action(OffersLandingAction.OpenOffer(it))
                    }
                )
            } else {
                // The callbacks are positional: the first opens a section, the second opens one
                // offer. Swapping them swaps the actions.
                OffersNonFiltered(
                    model.nonFilteredOffersModel,
                    {
                        // The value from OffersNonFiltered is passed on unchanged to OpenSlider.
                        action(OffersLandingAction.OpenSlider(it))
                    },
                    {
                        action(OffersLandingAction.OpenOffer(it))
                    }
                )
            }
        }
    }

}
