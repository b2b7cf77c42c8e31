/*
 * Renders one grid cell as a country card. The item at the given index is cast to a country model
 * and shown in a card with rounded, clipped corners. The card's click goes through
 * CountryCardClick, which filters out unavailable countries.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.destinations.ui.composables.DestinationsCountryCard
import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel

internal class CountryItemContent(
    private val items: List<Any?>,
    private val onCountryCardClicked: (DestinationsCountrySoldOutModel) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The cast throws ClassCastException if the item at this index is not a
        // DestinationsCountrySoldOutModel. Indexing throws if the index is out of range. Callers
        // must only route country items here.
        val countryModel = items[index] as DestinationsCountrySoldOutModel
        // Click handler is kept across recompositions while model and callback stay the same.
        val onClick = remember(countryModel, onCountryCardClicked) {
            CountryCardClick(countryModel, onCountryCardClicked)
        }
        DestinationsCountryCard(
            countryModel,
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
        )
    }
}
