/*
 * Picks a Google or Bing map view when create is called, adds it as a child, and passes lifecycle,
 * marker and click calls through to it. An onResume that arrives before create is recorded and
 * replayed after creation. Every other method needs create to have run first.
 */
package com.fenleren.hotels.resultspage.map.presentation.custommaps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.data.api.content.response.MapProvider
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.PoiMapViewModel

class CustomRadissonMapContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mapView: RadissonMapView
    /**
     * Set when onResume comes before the map view exists; cleared once that resume has been
     * replayed.
     */
    private var shouldResume = false

    fun create(
        savedInstanceState: Bundle?,
        provider: MapProvider,
        onMapReady: () -> Unit,
    ) {
        mapView = when (provider) {
            MapProvider.GOOGLE -> CustomRadissonGoogleMap(context)
            MapProvider.BING -> CustomRadissonBingMap(context)
        }

        addView(mapView as ViewGroup)

        // onCreate is forwarded before the delayed resume so that the map view receives create,
        // then resume.
        mapView.onCreate(savedInstanceState, onMapReady)

        // onResume may arrive before the map view exists
        if (shouldResume) {
            mapView.onResume()
            shouldResume = false
        }
    }

    fun onResume() {
        if (::mapView.isInitialized) {
            mapView.onResume()
        } else {
            shouldResume = true
        }
    }

    fun onPause() {
        mapView.onPause()
    }

    fun onDestroy() {
        mapView.onDestroy()
    }

    fun onSaveInstanceState(bundle: Bundle) {
        mapView.onSaveInstanceState(bundle)
    }

    fun onLowMemory() {
        mapView.onLowMemory()
    }

    fun zoomIn(coordinate: Coordinate) {
        mapView.zoomIn(coordinate)
    }

    /**
     * Clears the old markers first; an empty list only clears, because fitting bounds needs at
     * least one point.
     */
    fun addMarkers(markers: List<PoiMapViewModel>) {
        mapView.resetMap()

        if (markers.isNotEmpty()) {
            mapView.addMarkers(markers)
        }
    }

    fun addHotelMarker(marker: PoiMapViewModel) {
        // Adds a marker without clearing, so it sits on top of any markers already shown.
        mapView.addMarker(marker)
    }

    fun addMarkersWithInfoWindow(markers: List<PoiModel>, subtitleSuffix: String) {
        mapView.resetMap()
        mapView.addMarkersWithInfoWindow(markers, subtitleSuffix)
    }

    /**
     * The listener receives the marker snippet: a POI code for markers from addMarkers, a JSON
     * model for markers from addMarkersWithInfoWindow.
     */
    fun setOnMarkerClickListener(listener: (poiJson: String) -> Unit) {
        mapView.onClick(listener)
    }
}
