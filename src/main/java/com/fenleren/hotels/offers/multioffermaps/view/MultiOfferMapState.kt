/*
 * Holds what the multi-offer map screen renders: hotel map items, the selected item's code, the
 * info-window style, the camera position and a loaded flag.
 */
package com.fenleren.hotels.offers.multioffermaps.view

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.fenleren.hotels.destinations.domain.HotelInfoWindowViewType
import com.fenleren.hotels.destinations.domain.MapItem

/**
 * With every default, it is an empty, unloaded map at 0,0.
 */
data class MultiOfferMapState(
    val mapItems: List<MapItem> = emptyList(),
    val clickedItemCode: String? = null,
    val hotelInfoWindowViewType: HotelInfoWindowViewType = HotelInfoWindowViewType.MultiOffer(),
    val centerPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f),
    val priceLoaded: Boolean = false
)
