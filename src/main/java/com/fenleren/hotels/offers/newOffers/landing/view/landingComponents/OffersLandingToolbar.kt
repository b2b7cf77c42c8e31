package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScope
import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersLandingModel

/** The landing's collapsing toolbar: the title bar and the offers header, see [OffersLandingToolbarContent]. */
@Composable
internal fun CollapsingToolbarScope.OffersLandingToolbar(
    state: CollapsingToolbarScaffoldState,
    headerModel: OffersHeaderModel,
    action: (OffersLandingAction) -> Unit,
) = OffersLandingToolbarContent(state, headerModel, action).invoke(this)

/** The landing's body under the collapsing toolbar. */
@Composable
internal fun BoxScope.OffersLandingBody(
    model: OffersLandingModel,
    headerModel: OffersHeaderModel,
    action: (OffersLandingAction) -> Unit,
) = OffersLandingContent(model, headerModel, action)
