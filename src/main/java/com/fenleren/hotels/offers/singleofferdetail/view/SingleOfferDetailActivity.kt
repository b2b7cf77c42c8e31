package com.fenleren.hotels.offers.singleofferdetail.view

import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData

const val DEFAULT_LINES = 2
const val EXTRA_SINGLE_OFFER_DATA = "extra_single_offer_data"

/**
 * The receiving activity must read the same key to recover the data.
 */
fun Navigator<*>.startSingleOfferDetailActivity(data: SingleOfferData) {
    activity(SingleOfferDetailActivity::class) {
        putExtra(EXTRA_SINGLE_OFFER_DATA, data)
    }
}
