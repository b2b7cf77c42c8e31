package com.fenleren.hotels.offers.newOffers.multihotel.view.components

// Lazy list items without an explicit content type
object MultiHotelCityItemsDefaultContentType : (Any?) -> Nothing? {
    /**
     * A null type puts every item in one shared pool for composition reuse.
     */
    override fun invoke(item: Any?): Nothing? = null
}
