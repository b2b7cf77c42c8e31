package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferModel

// List item with the terms and conditions, shown only when the offer has them
internal class MultiHotelTermsItem(
    private val model: OffersMultiHotelOfferModel,
    private val openModal: (@Composable (() -> Unit) -> Unit) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Null terms draw nothing. The modal content that TermsAndConditions supplies is passed to
        // openModal unchanged.
        model.termsAndConditions?.let {
            TermsAndConditions(
                termsAndConditions = it,
                openModal = { content -> openModal(content) }
            )
        }
    }
}
