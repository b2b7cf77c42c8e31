package com.fenleren.hotels.offers.registrationofferdetail.view

import com.fenleren.hotels.compose.navigation.Navigator

const val DEFAULT_LINES = 2
const val EXTRA_REGISTER_OFFER_CMS_ID = "extra_register_offer_cms_id"

/**
 * Passes the offer's CMS id as an Int extra, so the receiving screen must read it back as an Int.
 */
fun Navigator<*>.startRegistrationOfferDetailActivity(id: Int) {
    activity<RegistrationOfferDetailActivity> {
        putExtra(EXTRA_REGISTER_OFFER_CMS_ID, id)
    }
}
