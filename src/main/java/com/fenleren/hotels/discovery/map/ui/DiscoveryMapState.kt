/*
 * Immutable state for a map screen: items shown, the clicked item's code, info window style,
 * camera position and a price-loaded flag.
 */
package com.fenleren.hotels.discovery.map.ui

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.fenleren.hotels.destinations.domain.HotelInfoWindowViewType
import com.fenleren.hotels.destinations.domain.MapItem

/**
 * Defaults: empty map, nothing clicked, camera at 0,0 with zero zoom, tilt and bearing, and prices
 * marked as loaded.
 */
data class DiscoveryMapState(
    val mapItems: List<MapItem> = emptyList(),
    val clickedItemCode: String? = null,
    val hotelInfoWindowViewType: HotelInfoWindowViewType = HotelInfoWindowViewType.Discovery(),
    val centerPosition: CameraPosition = CameraPosition(LatLng(0.toDouble(), 0.toDouble()), 0f, 0f, 0f),
    val priceLoaded: Boolean = true
)
