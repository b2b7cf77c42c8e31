package com.fenleren.hotels.common.domain

import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.getLowest

/**
 * Returns null when getLowest gives no rate or its price is null; otherwise the full rates list is
 * kept with the lowest price.
 */
fun Room.toViewModel(rates: List<RateViewModel>, exchangeRate: ExchangeRate?): RoomViewModel? {
    val model = rates
        .getLowest()
        ?.price
        ?.let { lowestPrice ->
            RoomViewModel(
                this,
                rates,
                lowestPrice,
                exchangeRate
            )
        }
    return model
}
