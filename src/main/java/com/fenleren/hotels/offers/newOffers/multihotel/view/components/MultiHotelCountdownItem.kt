package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferModel
import org.threeten.bp.LocalDateTime

// List item showing the offer countdown while its end time has not been reached yet
internal class MultiHotelCountdownItem(private val model: OffersMultiHotelOfferModel) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        model.countDownDateTime?.let { countDownDateTime ->
            if (LocalDateTime.now().isBefore(countDownDateTime)) {
                MultiHotelOfferCounter(countDownDateTime)
            }
        }
    }
}
