/*
 * Turns a per-hotel key function into an index-based one for a lazy list by applying key to
 * items[index].
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel

class MultiHotelCityItemsKey(
    private val key: (hotel: DestinationsHotelModel) -> Any,
    private val items: List<DestinationsHotelModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
