/*
 * Binds each PoiModel to an item_attractions_poi row, showing its type icon, name, downtown
 * distance, description and position. The list passed to the constructor is submitted once when
 * the adapter is created.
 */
package com.fenleren.hotels.atractions.view.adapter

import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.view.adapter.RecyclerViewAdapter
import com.fenleren.hotels.databinding.ItemAttractionsPoiBinding

class PoisAdapter(
    pois: List<PoiModel>,
    private val distanceUnit: DistanceUnits
) : RecyclerViewAdapter<PoiModel>() {

    override fun getLayoutId(): Int = R.layout.item_attractions_poi

    init {
        submitList(pois)
    }

    override fun bindView(view: View, item: PoiModel) {
        ItemAttractionsPoiBinding.bind(view).apply {
            view.context.findIconResourceId(item.type.name, "poi_").let {
                if (it != 0) {
                    poiImageView.setImageResource(it)
                }
            }
            poiNameTitleTextView.text = item.name
            // The unit text is the enum constant's name from distanceUnit, given as the second
            // format argument after the distance.
            poiSubtitleTextView.text = view.context.resources.getString(R.string.distance_unit, item.downtownDistance, distanceUnit.name)
            poiDescriptionTextView.text = item.description
            // The position goes through the two_digits string resource, not toString as in the map
            // info window.
            poiPositionLabel.poiPositionTextView.text = view.context.resources.getString(R.string.two_digits, item.position)
        }
    }
}
