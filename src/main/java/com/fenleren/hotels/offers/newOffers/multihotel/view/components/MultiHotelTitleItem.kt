/*
 * Renders the offer header row: an optional tag above the title. Both are inset 20dp horizontally
 * and carry test ids for UI tests.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.offers.newOffers.landing.view.landingComponents.OfferTag
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferModel

// List item with the optional offer tag followed by the offer title
internal class MultiHotelTitleItem(private val model: OffersMultiHotelOfferModel) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The tag is drawn only when model.tag is non-null. Otherwise the title alone fills the
        // row, and its 8dp top padding is the row's only top spacing.
        model.tag?.let {
            OfferTag(
                tagText = it,
                textStyle = RadissonHotelTheme.typography.body2.white.bold,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .testId("MultiOfferDiscountTag")
            )
        }
        // Both composables are emitted with no wrapping layout in this body, so how they are
        // arranged relative to each other depends on the item content the caller places them in.
        Text(
            model.title,
            Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp)
                .testId("TitleMultiOfferText"),
            style = RadissonHotelTheme.typography.h6.bold
        )
    }
}
