/*
 * Renders one hotel card for a lazy-list index. invoke looks up the hotel at that index in the
 * held list and passes it to DestinationHotelCard, with the action button label fixed to the
 * select-dates string. An index outside items throws IndexOutOfBoundsException.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.destinations.ui.composables.DestinationHotelCard
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel

class MultiHotelCityItemsContent(
    private val items: List<DestinationsHotelModel>,
    private val onImageClicked: (hotel: DestinationsHotelModel) -> Unit,
    private val onSeeHotelClicked: (hotel: DestinationsHotelModel) -> Unit,
    private val onSelectDatesClicked: (hotel: DestinationsHotelModel) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The image and see-hotel callbacks are wrapped so they receive this row's hotel. The
        // select-dates callback is passed as is, so the card decides which hotel it gets.
        DestinationHotelCard(
            destinationModel = items[index],
            actionButtonLabel = R.string.appSrSelectDates,
            onImageClicked = { onImageClicked(items[index]) },
            onSeeHotelClicked = { onSeeHotelClicked(items[index]) },
            onSelectDatesClicked = onSelectDatesClicked
        )
    }
}
