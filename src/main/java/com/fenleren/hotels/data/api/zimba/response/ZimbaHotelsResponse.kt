/*
 * Holds a filtered hotel list together with city, country and region lookup maps keyed by string;
 * no mapping to domain types happens here.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.data.api.zimba.dto.HotelCitiesDTO
import com.fenleren.hotels.data.api.zimba.dto.HotelCountriesDTO
import com.fenleren.hotels.data.api.zimba.dto.HotelRegionsDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaHotelFilteredDTO

data class ZimbaHotelsResponse(
    val hotels: List<ZimbaHotelFilteredDTO>,
    val cities: Map<String, HotelCitiesDTO>,
    val countries: Map<String, HotelCountriesDTO>,
    val regions: Map<String, HotelRegionsDTO>
)
