/*
 * Lists the ways a hotel search can be targeted: by a coordinate, or by a city, place or
 * point-of-interest code.
 */
package com.fenleren.hotels.resultspage.root.domain

import com.fenleren.hotels.common.domain.Coordinate

sealed class SearchHotelsType {

    class Location(val coordinate: Coordinate) : SearchHotelsType()

    class City(val code: String) : SearchHotelsType()

    class Place(val code: String) : SearchHotelsType()

    class Poi(val code: String) : SearchHotelsType()
}
