/*
 * Defines a map widget that a host forwards its lifecycle events to, and that presenters use to
 * place, zoom to and clear point-of-interest markers. onCreate takes a readiness callback, and the
 * other lifecycle hooks do nothing by default.
 */
package com.fenleren.hotels.resultspage.map.presentation.custommaps

import android.os.Bundle
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.PoiMapViewModel

interface RadissonMapView {

    fun onCreate(savedInstanceState: Bundle?, onMapReady: () -> Unit)

    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}
    fun onLowMemory() {}
    fun onSaveInstanceState(bundle: Bundle) {}

    fun zoomIn(coordinate: Coordinate)
    fun addMarkers(markers: List<PoiMapViewModel>)
    fun addMarker(marker: PoiMapViewModel)
    fun addMarkersWithInfoWindow(markers: List<PoiModel>, subtitleSuffix: String)
    fun resetMap()
    fun onClick(listener: (code: String) -> Unit)
}
