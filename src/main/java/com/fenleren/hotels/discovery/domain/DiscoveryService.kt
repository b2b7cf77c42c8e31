package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace

/**
 * A null region keeps every country; otherwise a country is kept when its parentCode equals the
 * region code.
 */
private fun List<DiscoveryPlace>.filterCountries(
    region: DestinationFilter.Region?
): List<DiscoveryPlace> {
    return filter { country ->
        region == null || country.parentCode == region.code
    }
}

/**
 * A null country keeps every city.
 */
private fun List<DiscoveryPlace>.filterCities(
    country: DestinationFilter.Country?
): List<DiscoveryPlace> {
    return filter { city ->
        country == null || city.parentCode == country.code
    }
}

private fun List<DiscoveryHotel>.filterHotels(
    city: DestinationFilter.City?
): List<DiscoveryHotel> {
    return filter { hotel ->
        city == null || hotel.cityCode == city.code
    }
}

/**
 * Unlike the nullable overload, this always filters and keeps only exact city code matches.
 */
private fun List<DiscoveryHotel>.filterHotels(
    cityCode: String
): List<DiscoveryHotel> {
    return filter { hotel ->
        hotel.cityCode == cityCode
    }
}
