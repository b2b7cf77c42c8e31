/*
 * Holds one decoded offers response: brand and category lists, string-keyed maps of cities,
 * countries, hotels, regions and dnas, the offer list and a total. Only the offer list is read
 * here, to build RegisteredOffer objects.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.data.api.zimba.dto.ZimbaDnaPropertyDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersCitiesDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersCountriesDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersHotelsDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersRegionsDTO
import com.fenleren.hotels.registered_offers.domain.RegisteredOffer

data class OffersZimbaResponse(
    val brands: List<String>,
    val categories: List<String>,
    val cities: Map<String, ZimbaOffersCitiesDTO>,
    val countries: Map<String, ZimbaOffersCountriesDTO>,
    val hotels: Map<String, ZimbaOffersHotelsDTO>,
    val regions: Map<String, ZimbaOffersRegionsDTO>,
    val dnas: Map<String, ZimbaDnaPropertyDTO?>?,
    val offers: List<ZimbaOffersDTO>,
    val total: Int
){
    /**
     * Maps offers one to one in order, so an empty list gives an empty result; the booking start
     * and end dates become fromDate and toDate.
     */
    fun toRegisteredOffers() = offers.map {
        RegisteredOffer(
            cmsId = it.code,
            fromDate = it.bookingStartDate.parseIsoDate(),
            toDate = it.bookingEndDate.parseIsoDate(),
            image = it.mainImage.toDomain().toExternalImage(),
            discount = it.discount,
            title = it.title,
            description = it.shortDescription,
        )
    }
}
