/*
 * Hosts a Google MapView inside a frame and implements RadissonMapView by passing lifecycle calls
 * through to it and drawing markers once the GoogleMap arrives. onCreate must run first: the
 * GoogleMap is stored only when getMapAsync calls back, and every method that touches it relies on
 * that. Each marker stores a string in its snippet, either a POI code or a JSON copy of the model,
 * and the click listener and info window adapter read it back. After a batch of markers is added,
 * the camera fits their bounds, or zooms to a point when the bounds are small.
 */
package com.fenleren.hotels.resultspage.map.presentation.custommaps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.fenleren.hotels.R
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.atractions.view.adapter.CustomInfoWindowGoogleMap
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.extensions.getMarkerBitMapDescriptor
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.MapViewGoogleBinding
import com.fenleren.hotels.databinding.ViewCustomMarkerBinding
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.PoiMapViewModel

class CustomRadissonGoogleMap(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RadissonMapView {

    /**
     * Inflating the layout with this frame as parent makes the map layout this view's only
     * content; the init block's first access triggers the inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MapViewGoogleBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Assigned only in the getMapAsync callback; reading it earlier throws
     * UninitializedPropertyAccessException, so callers must wait for onMapReady.
     */
    private lateinit var map: GoogleMap

    init {
        binding.mapTypesImageView.setOnClickListenerCustom {
            onChangeMapTypeClicked()
        }
    }

    /**
     * Switches normal to satellite and any other type back to normal; taps before the map is ready
     * are ignored.
     */
    private fun onChangeMapTypeClicked() {
        if (::map.isInitialized) {
            map.mapType =
                if (map.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                    GoogleMap.MAP_TYPE_SATELLITE
                } else {
                    GoogleMap.MAP_TYPE_NORMAL
                }
        }
    }

    /**
     * onMapReady runs only after the map is stored and gestures are enabled, so the caller can
     * safely add markers from it.
     */
    override fun onCreate(savedInstanceState: Bundle?, onMapReady: () -> Unit) {
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync {
            map = it
            map.uiSettings.setAllGesturesEnabled(true)
            onMapReady()
        }
    }

    override fun onResume() {
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        binding.mapView.onSaveInstanceState(bundle)
    }

    /**
     * LatLngBounds.Builder.build throws when no point was included, so an empty list must not
     * reach this method; the container checks for that.
     */
    override fun addMarkers(markers: List<PoiMapViewModel>) {
        val builder = LatLngBounds.Builder()

        markers.forEach {
            addMarker(it)
            builder.include(it.coordinates.toLatLng())
        }

        val bounds = builder.build()

        centerMap(bounds)
    }

    override fun addMarker(marker: PoiMapViewModel) {
        val position = marker.coordinates.toLatLng()

        try {
            // The !! throws when no descriptor exists for the icon name; the catch then skips only
            // this marker. The snippet is the marker code, which the click listener passes on.
            addMarker(position, context.getMarkerBitMapDescriptor(marker.getIconName())!!, marker.code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
    }

    /**
     * Posting waits until the MapView is laid out, so width and height are real sizes for
     * newLatLngBounds. The padding is 20% of the width, for example 216 px on a 1080 px view.
     */
    private fun centerMap(latLngBounds: LatLngBounds, firstMarkerLat: LatLng? = null) {
        binding.mapView.post {
            val width = binding.mapView.width
            val height = binding.mapView.height
            val padding = (width * PERCENTAGE_OFFSET).toInt()

            runCatching {
                // Bounds spanning too short a distance cannot be fitted sensibly, so zoom to a point instead
                if (areBoundsTooSmall(latLngBounds, MIN_DISTANCE)) {
                    // A given first marker takes precedence over the bounds centre, so a small
                    // numbered group opens on marker one.
                    zoomIn(firstMarkerLat ?: latLngBounds.center)
                } else {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBounds,
                            width,
                            height,
                            padding
                        )
                    )
                }
            }
        }
    }

    /**
     * Measures the southwest-to-northeast diagonal in metres. With MIN_DISTANCE at 50000, a 30 km
     * diagonal counts as too small and leads to a point zoom.
     */
    private fun areBoundsTooSmall(bounds: LatLngBounds, minDistanceInMeter: Int): Boolean {
        val result = FloatArray(1)
        Location.distanceBetween(
            bounds.southwest.latitude,
                bounds.southwest.longitude,
            bounds.northeast.latitude,
                bounds.northeast.longitude,
            result
        )
        return result[0] < minDistanceInMeter
    }

    override fun onClick(listener: (String) -> Unit) {
        map.setOnMarkerClickListener {
            // A null snippet becomes an empty string. Returning false keeps Google Maps' default
            // handling, so the info window still opens and the camera still moves.
            listener.invoke(it.snippet.orEmpty())
            false
        }
    }

    override fun addMarkersWithInfoWindow(markers: List<PoiModel>, subtitleSuffix: String) {
        val builder = LatLngBounds.Builder()

        markers.forEach {
            val position = it.coordinates.toLatLng()

            /** ORDERED MARKER **/
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A fresh view is inflated for each marker, so each bitmap gets its own number text.
            val view = inflater.inflate(R.layout.view_custom_marker, null)
            val icon = BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(view, it.position))
            // The full model is serialised into the snippet so that CustomInfoWindowGoogleMap and
            // the click listener can rebuild it from the marker alone.
            val data = Gson().toJson(it)
            addMarker(position, icon, data)

            builder.include(position)
        }

        val infoAdapter = CustomInfoWindowGoogleMap(context, subtitleSuffix)
        // The adapter is set after the markers are added; it applies to every marker on the map.
        map.setInfoWindowAdapter(infoAdapter)

        val bounds = builder.build()

        centerMap(bounds, markers.firstOrNull()?.coordinates?.toLatLng())
    }

    private fun addMarker(position: LatLng, icon: BitmapDescriptor, snippet: String) {
        // Any failure is swallowed, so the marker is simply missing.
        runCatching {
            map.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(icon)
                    .snippet(snippet)
            )
        }
    }

    override fun zoomIn(coordinate: Coordinate) {
        zoomIn(coordinate.toLatLng())
    }

    private fun zoomIn(latLng: LatLng) {
        binding.mapView.post {
            // Animates for 700 ms to zoom level 15.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL), 700, null)
        }
    }

    override fun resetMap() {
        map.clear()
    }

    /**
     * Turns the custom marker layout into a bitmap that shows the position formatted by
     * two_digits.
     */
    private fun getMarkerBitmapFromView(view: View, position: Int): Bitmap {
        val binding = ViewCustomMarkerBinding.bind(view)

        binding.positionTextView.text = resources.getString(R.string.two_digits, position)

        // UNSPECIFIED measuring lets the view take its natural size, and layout must follow before
        // draw can render anything.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.root.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val returnedBitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val drawable = binding.root.background
        drawable?.draw(canvas)
        binding.root.draw(canvas)

        return returnedBitmap
    }

    private fun Coordinate.toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }
}

/**
 * Fraction of the map width used as camera padding when fitting bounds.
 */
const val PERCENTAGE_OFFSET = 0.20
/**
 * Diagonal length in metres below which bounds are zoomed to a point instead of fitted.
 */
const val MIN_DISTANCE = 50000
private const val ZOOM_LEVEL = 15f
