/*
 * Turns a per-hotel content-type function into the index-based form a lazy list takes. It applies
 * contentType to items[index] and returns the result, including null.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel

class MultiHotelCityItemsContentType(
    private val contentType: (hotel: DestinationsHotelModel) -> Any?,
    private val items: List<DestinationsHotelModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
