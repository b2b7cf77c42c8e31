/*
 * Declares the screen operations that the attractions presenter calls: toolbar name, header
 * messages, summary, POI list and type filters, hotel marker, price bar visibility, the not-found
 * error and the end of loading.
 */
package com.fenleren.hotels.atractions.presenter

import com.fenleren.hotels.atractions.domain.models.PoiType
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.HotelSummary
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.PoiMapViewModel

interface HotelAttractionsView {

    fun displaySummaryInfo(hotelSummary: HotelSummary)

    fun displayToolbarHotelName(hotelName: String)

    fun displayHotelMarker(poiMapViewModel: PoiMapViewModel)

    fun displayHotelHeader(temporaryMessages: List<String>)

    fun displayPois(pois: List<PoiModel>, distanceUnits: DistanceUnits)

    fun showPoisNotFoundError()

    fun showPriceBottomBar(isVisible: Boolean)

    /**
     * poiTypeSelected defaults to null, which is what load passes for the unfiltered list; a type
     * click passes that type's name.
     */
    fun displayPoiTypes(poiTypes: List<PoiType>, poiTypeSelected: String? = null)

    fun finishLoading()
}
