/*
 * Provides a function object that returns an empty hotel list whenever it is invoked.
 */
package com.fenleren.hotels.home.root.presenter

import com.fenleren.hotels.searchbar.root.domain.LocalizationHotel

internal object NearMeHotelsFallback : () -> List<LocalizationHotel> {

    override fun invoke(): List<LocalizationHotel> {
        return emptyList()
    }
}
