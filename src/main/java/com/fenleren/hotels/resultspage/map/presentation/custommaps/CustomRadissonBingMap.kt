/*
 * Shows a map in a WebView by loading a bundled HTML page and driving it with JavaScript. Pins go
 * to the page as JSON through evaluateJavascript, and the page reports readiness and pin taps back
 * through the "app" bridge. onCreate loads the page and stores the ready callback, and onClick
 * stores the handler that pin taps are sent to.
 */
package com.fenleren.hotels.resultspage.map.presentation.custommaps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import com.google.gson.Gson
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.databinding.MapViewWebviewBinding
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.PoiMapViewModel

class CustomRadissonBingMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RadissonMapView {
    /**
     * Inflated and attached to this layout on first access, which happens in init; it uses no
     * locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MapViewWebviewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var onMapReady: (() -> Unit)? = null

    private var onClickListener: ((String) -> Unit)? = null

    init {
        binding.bingWebview.webChromeClient = WebChromeClient()
        binding.bingWebview.settings.javaScriptEnabled = true
        // The page's script calls MapInterface methods through the global name app.
        binding.bingWebview.addJavascriptInterface(MapInterface(), "app")
    }

    override fun onCreate(savedInstanceState: Bundle?, onMapReady: () -> Unit) {
        binding.bingWebview.loadUrl("file:///android_asset/bing-map.html")
        this.onMapReady = onMapReady
    }

    override fun addMarkers(markers: List<PoiMapViewModel>) {
        // Encoding twice turns the marker JSON into a quoted JavaScript string literal, so setPins
        // receives text rather than an object.
        binding.bingWebview.evaluateJavascript(
            "setPins(${Gson().toJson(Gson().toJson(markers))})",
            null
        )
    }

    override fun addMarker(marker: PoiMapViewModel) {
        addMarkers(listOf(marker))
    }

    override fun onClick(listener: (String) -> Unit) {
        onClickListener = listener
    }

    override fun addMarkersWithInfoWindow(markers: List<PoiModel>, subtitleSuffix: String) {
        // Both arguments pass through Gson, so the markers arrive as a JSON string and the suffix
        // as an escaped string literal.
        binding.bingWebview.evaluateJavascript(
            "setPinsWithInfobox(" +
                    Gson().toJson(Gson().toJson(markers)) + ", " +
                    Gson().toJson(subtitleSuffix) +
                    ")",
            null
        )
    }

    override fun resetMap() {
        binding.bingWebview.reload()
    }

    // Callbacks invoked from the map page's JavaScript through the "app" bridge.
    inner class MapInterface {
        @JavascriptInterface
        fun onPinClicked(code: String) {
            // Runs on the WebView's bridge thread, not the main thread, and does nothing until
            // onClick has set a listener.
            onClickListener?.invoke(code)
        }

        @JavascriptInterface
        fun mapReady() {
            onMapReady?.invoke()
        }
    }

    override fun zoomIn(coordinate: Coordinate) {}
}
