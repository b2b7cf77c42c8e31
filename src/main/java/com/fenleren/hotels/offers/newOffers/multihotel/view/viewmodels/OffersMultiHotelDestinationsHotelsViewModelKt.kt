/*
 * Builds the header for one city of an offer by searching every country's cities in order for a
 * matching code. The first match supplies the name and image, and no match gives the EMPTY header.
 */
@file:JvmName("OffersMultiHotelDestinationsHotelsViewModelKt")

package com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsHotelsHotelsHeader

internal fun FullOffer.buildCityHeaderModel(cityCode: String): MultiHotelDestinationsHotelsHotelsHeader {
    val cityModel = countries.flatMap { it.cities }.firstOrNull { it.code == cityCode }

    return if (cityModel != null) {
        MultiHotelDestinationsHotelsHotelsHeader(
            city = cityModel.name,
            image = cityModel.image?.toExternalImage()
        )
    } else {
        MultiHotelDestinationsHotelsHotelsHeader.EMPTY
    }
}
