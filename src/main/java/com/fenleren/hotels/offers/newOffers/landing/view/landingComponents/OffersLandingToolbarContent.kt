/*
 * Draws the offers landing screen's collapsing toolbar: a title bar and a filter header,
 * cross-faded by the toolbar's collapse progress. Header taps become OffersLandingAction events
 * sent through the shared callback; nothing is stored beyond the constructor values.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScope
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel

internal class OffersLandingToolbarContent(
    private val state: CollapsingToolbarScaffoldState,
    private val headerModel: OffersHeaderModel,
    private val action: (OffersLandingAction) -> Unit,
) {
    /**
     * Composable method, so call it during composition, passing the collapsing toolbar's scope.
     */
    @Composable
    fun invoke(collapsingToolbarScope: CollapsingToolbarScope) {
        // Title bar alpha is 1 minus progress and the header's is progress, so the two always sum
        // to 1; at progress 0.25 the title shows at 0.75 and the header at 0.25.
        Box(
            modifier = Modifier
                .padding(bottom = 2.dp)
                .alpha(1f - state.toolbarState.progress)
                .fillMaxWidth(),
        ) {
            RadissonToolbar(
                label = R.string.appHomeMenuOffers,
            )
        }
        OffersHeader(
            modifier = with(collapsingToolbarScope) {
                // parallax is an extension of CollapsingToolbarScope, so this chain is built
                // inside with(...); the alpha is added afterwards on the returned modifier.
                Modifier
                    .wrapContentHeight()
                    .parallax(0.2f)
            }
                .alpha(state.toolbarState.progress),
            appliedFilters = headerModel,
            onCategorySelected = {
                action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.ApplyCategoryFilter(it))
            },
            openCalendar = {
                action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.OpenCalendar)
            },
            openDestinations = {
                action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.OpenDestinations)
            },
            openFilters = {
                action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.OpenFilters)
            },
        )
    }
}
