/*
 * Draws one offer card from a mixed item list at a given index, sizes it by how many offers its
 * section holds, and reports taps through openOffer.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

private class OffersSectionOfferItem(
    private val items: List<Any?>,
    private val section: OffersSectionModel,
    private val openOffer: (OfferCardModel) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(i: Int) {
        // This throws if the element at i is null or not an OfferCardModel.
        val model = items[i] as OfferCardModel
        OfferLandingCard(
            model = model,
            modifier = Modifier
                .fillParentMaxWidth(if (section.offers.size <= 2) 0.472f else 0.46f)
                .clickable { openOffer(model) }
        )
    }
}
