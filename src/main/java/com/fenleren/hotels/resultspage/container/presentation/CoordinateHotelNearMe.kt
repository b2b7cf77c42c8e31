/*
 * Variant of the sealed HotelsNearMe hierarchy, adding nothing beyond the inherited size.
 */
package com.fenleren.hotels.resultspage.container.presentation

class CoordinateHotelNearMe(size: Int) : HotelsNearMe(size)
