/*
 * Shows Google Maps info-window contents for a marker whose snippet holds a Gson-serialized
 * PoiModel, and falls back to a plain-text layout when that fails. getInfoContents parses the
 * snippet, inflates the POI layout and hands both to renderPoiInfoWindow, which fills in the icon,
 * name, distance and position. Both branches cast context to Activity to get a layout inflater.
 */
package com.fenleren.hotels.atractions.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.fenleren.hotels.R
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.databinding.LayoutCustomMapInfoMarkerBinding
import com.fenleren.hotels.databinding.LayoutCustomMapSimpleInfoMarkerBinding

class CustomInfoWindowGoogleMap(val context: Context, private val subtitleSuffix: String) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View? {
        try {
            // Any exception thrown while parsing or rendering, not only malformed JSON, sends the
            // marker to the plain-text layout in the catch block.
            val poi = Gson().fromJson(marker.snippet, PoiModel::class.java)
            return (context as Activity).layoutInflater.inflate(R.layout.layout_custom_map_info_marker, null).apply {
                renderPoiInfoWindow(this, poi)
            }
        } catch (ex: Exception) {
            // Snippet is not a serialized POI: show it as plain text
            return (context as Activity).layoutInflater.inflate(R.layout.layout_custom_map_simple_info_marker, null).apply {
                LayoutCustomMapSimpleInfoMarkerBinding.bind(this).apply {
                    poiInfoTitle.text = marker.snippet
                }
            }
        }
    }

    private fun renderPoiInfoWindow(itemView: View, poi: PoiModel) {
        LayoutCustomMapInfoMarkerBinding.bind(itemView).apply {
            val context = itemView.context
            // A result of 0 means no icon was found, so the layout keeps its default image.
            context.findIconResourceId(poi.type.name, "poi_").let {
                if (it != 0) {
                    poiImageView.setImageResource(it)
                }
            }
            poiNameTitleTextView.text = poi.name
            // subtitleSuffix is the format pattern and downtownDistance its only argument, so a
            // pattern of "%s km" with 2.5 gives "2.5 km".
            poiSubtitleTextView.text = String.format(subtitleSuffix, poi.downtownDistance)
            poiPositionLabel.poiPositionTextView.text = poi.position.toString()
        }
    }

    /**
     * Returning null keeps the map's default window frame, and the map then asks getInfoContents
     * for the inner view.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
