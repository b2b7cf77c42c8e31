/*
 * Holds the points of interest loaded for a hotel together with their POI types.
 */
package com.fenleren.hotels.atractions.domain.models

data class HotelAttractionsPois(
    val pois: List<Poi>,
    val poiTypes: List<PoiType>
)
