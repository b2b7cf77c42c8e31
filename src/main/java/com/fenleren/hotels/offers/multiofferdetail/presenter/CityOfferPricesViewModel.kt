/*
 * Wraps one optional OfferPrice and exposes its city, which is null when the price is null.
 */
package com.fenleren.hotels.offers.multiofferdetail.presenter

import com.fenleren.hotels.common.domain.OfferPrice

data class CityOfferPricesViewModel(
    val offerPrice: OfferPrice?
) {
    val city: String? get() = offerPrice?.city
}
