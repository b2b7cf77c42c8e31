/*
 * Copies an offer's title and promotional code into analytics event fields whose property names
 * also serve as the event keys.
 */
package com.fenleren.hotels.common.analytics.hoteldeals

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.offers.root.presenter.viewmodel.OfferViewModel

class OfferEventData(offer: OfferViewModel) : EventData {
    val offer_name = offer.title
    val offer_promo_code = offer.promotionalCode
}
