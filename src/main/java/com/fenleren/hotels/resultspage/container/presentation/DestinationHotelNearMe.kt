/*
 * Second HotelsNearMe variant, built like CoordinateHotelNearMe, so only its type tells them
 * apart.
 */
package com.fenleren.hotels.resultspage.container.presentation

class DestinationHotelNearMe(size: Int) : HotelsNearMe(size)
