package com.fenleren.hotels.common.extensions

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.CameraPositionState
import com.fenleren.hotels.destinations.domain.MapItem

const val HEADING_NORTH_EAST = 45.0
const val HEADING_SOUTH_WEST = 225.0

/**
 * Helper function to get center of given list of coordinates for using as a starting point of the map
 */
fun List<LatLng>.getCenterCoordinates(): LatLng {
    // An empty list makes build() throw, as the bounds need at least one point.
    val builder = LatLngBounds.builder()
    for (coordinates in this) {
        if (coordinates != null) {
            builder.include(coordinates)
        }
    }
    val bounds = builder.build()
    return bounds.center
}

/**
 * Helper function that returns true if the given coordinates are visible on [CameraPositionState]
 */
fun CameraPositionState.containsCoordinates(latLng: LatLng) = projection?.visibleRegion?.latLngBounds?.contains(latLng) ?: false

/**
 * Helper function that sets camera bounds to contains all given [MapItem] coordinates
 */
fun CameraPositionState.adjustToMarkers(items: List<MapItem>) {
    val builder = LatLngBounds.Builder()
    items.forEach { item ->
        builder.include(item.position)
    }

    // An empty list throws here. Otherwise the bounds grow by 3000 metres around the markers, plus
    // 40 pixels of screen padding.
    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build().addOffset(3000.0), 40)
    move(cameraUpdate)
}

/**
 * Helper function to set some offset to existing [LatLngBounds] camera coordinates
 */
private fun LatLngBounds.addOffset(metres: Double): LatLngBounds {
    // Moving the corners outward diagonally, northeast at 45° and southwest at 225°, widens the
    // box on every side.
    val northEastOffset = SphericalUtil.computeOffset(
      LatLng(northeast.latitude, northeast.longitude),
      metres,
      HEADING_NORTH_EAST
    )

    val southWestOffset = SphericalUtil.computeOffset(
      LatLng(southwest.latitude, southwest.longitude),
      metres,
      HEADING_SOUTH_WEST
    )

    return this.including(northEastOffset).including(southWestOffset)
}
