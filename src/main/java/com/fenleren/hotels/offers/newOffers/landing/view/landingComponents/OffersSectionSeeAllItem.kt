/*
 * Draws a see-all card that shows a section's total offer count and opens the slider for that
 * section when tapped.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

private class OffersSectionSeeAllItem(
    private val model: OffersSectionModel,
    private val openSlider: (OffersSectionModel) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        SeeAllOffersCard(
            amount = model.totalAmount ?: 0,
            modifier = Modifier
                .fillParentMaxWidth(0.46f)
                .clickable { openSlider(model) }
        )
    }
}
