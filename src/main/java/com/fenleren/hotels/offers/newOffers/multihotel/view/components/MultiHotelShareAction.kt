/*
 * Click handler object that, when invoked, shares the stored offer text with a null Uri.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import android.net.Uri

// Share action for clicks
internal class MultiHotelShareAction(
    private val shareOffer: (String, Uri?) -> Unit,
    private val shareOfferText: String
) :
    () -> Unit {
    override fun invoke() {
        shareOffer(shareOfferText, null)
    }
}
