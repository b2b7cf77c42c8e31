/*
 * Renders Google Maps markers for MapItem entries. Groups of two or more items are drawn as
 * cluster bubbles in one fixed color. Each single item gets a bitmap icon drawn from a Compose
 * view. For each item, a hidden ComposeView is added to the supplied ViewGroup, turned into a
 * bitmap and then removed again.
 */
package com.fenleren.hotels.offers.multioffermaps.domain

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.fenleren.hotels.common.extensions.createBitmapFromView
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.compose.theme.color_loyalty_benefits_dark
import com.fenleren.hotels.destinations.domain.MakerView
import com.fenleren.hotels.destinations.domain.MapItem

class CustomClusterItem(
    private val context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<MapItem>,
    private val viewGroup: ViewGroup,
) : DefaultClusterRenderer<MapItem>(context, googleMap, clusterManager) {

    //region Cluster Logic

    override fun shouldRenderAsCluster(cluster: Cluster<MapItem>): Boolean {
        // Start clustering if at least 2 items
        return cluster.size >= 2
    }

    /**
     * Ignores clusterSize, so every cluster bubble gets the same color whatever its item count.
     */
    public override fun getColor(clusterSize: Int): Int {
        return color_loyalty_benefits_dark.toArgb()
    }

    //endregion

    //region Single Marker

    override fun onBeforeClusterItemRendered(
        item: MapItem,
        markerOptions: MarkerOptions,
    ) {

        // A new view is created and attached for every rendered item, and it is detached again
        // once its bitmap exists.
        val makerView = createMakerView(item)
        markerOptions.icon(
            createBitmapFromView(
                makerView,
                240.toPixel(),
                30.toPixel(),
            )?.let {
                // If createBitmapFromView returns null, icon receives null and the marker falls
                // back to the default pin.
                BitmapDescriptorFactory.fromBitmap(it)
            }
        )
        // Removing the temporary view stops each rendered item from leaving another child in
        // viewGroup.
        viewGroup.removeView(makerView)

    }

    /**
     * The body is empty, so nothing on an existing marker is changed here when its item is
     * updated.
     */
    override fun onClusterItemUpdated(item: MapItem, marker: Marker) {
    }

    //endregion

    //region Cluster
    override fun onBeforeClusterRendered(cluster: Cluster<MapItem>, markerOptions: MarkerOptions) {
        // The base renderer builds the bubble icon, and it takes its color from getColor above.
        markerOptions.icon(getDescriptorForCluster(cluster))
    }

    /**
     * The body is empty, so an existing cluster marker is left unchanged when its cluster is
     * updated.
     */
    override fun onClusterUpdated(cluster: Cluster<MapItem>, marker: Marker) {
    }
    //endregion

    //region MarkerLayout
    private fun createMakerView(item: MapItem): ComposeView {
        return ComposeView(context).also {
            // GONE keeps the attached view from showing or taking up space in viewGroup.
            it.visibility = View.GONE
            viewGroup.removeView(it)
            // Attaching gives the ComposeView a parent in the view hierarchy before its content is
            // set.
            viewGroup.addView(it)
        }.apply {
            setContent {
                MakerView(item)
            }
        }
    }

    //endregion
}
