package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

// No-op callback for the bottom sheet preview.
internal data object BottomSheetOffersPreviewAction2 : () -> Unit {
    /**
     * Invoking does nothing, so the preview never sends an action anywhere.
     */
    override fun invoke() {}
}
