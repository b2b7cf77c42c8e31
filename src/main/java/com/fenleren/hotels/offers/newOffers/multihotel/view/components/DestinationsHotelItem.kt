package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.destinations.ui.composables.DestinationHotelCard
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel

/** A hotel of a multi-hotel offer's city, as a card whose button selects dates. */
@Composable
internal fun DestinationsHotelItem(
    hotel: DestinationsHotelModel,
    onImageClicked: (hotelCode: String) -> Unit,
    onSeeHotelClicked: (hotelCode: String) -> Unit,
    onSelectDatesClicked: (hotel: DestinationsHotelModel) -> Unit,
) = DestinationHotelCard(
    hotel,
    R.string.appSrSelectDates,
    onImageClicked,
    onSeeHotelClicked,
    onSelectDatesClicked,
)
