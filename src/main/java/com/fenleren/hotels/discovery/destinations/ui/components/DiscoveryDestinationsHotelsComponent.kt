/*
 * Shows the given hotels as a vertically scrolling list of cards on a white background, passing
 * the same image, see-hotel and booking callbacks to every card.
 */
package com.fenleren.hotels.discovery.destinations.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.destinations.ui.composables.DestinationHotelCard
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel

@Composable
internal fun DiscoveryDestinationsHotelsComponent(
    hotels: List<DestinationsHotelModel>,
    onImageClicked: (String) -> Unit,
    onSeeHotelClicked: (String) -> Unit,
    onBookClicked: (DestinationsHotelModel) -> Unit,
) {

    // Top content padding stays at zero, so the first card sits flush at the top, while the sides,
    // the bottom and the gaps between cards get 20dp each.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.white),
        contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // No key is given, so each card's lazy state follows its list position; an empty list
        // shows only the white background.
        items(hotels) { hotel ->
            DestinationHotelCard(
                hotel,
                R.string.promoBook,
                onImageClicked,
                onSeeHotelClicked,
                onBookClicked,
                true
            )
        }
    }
}
