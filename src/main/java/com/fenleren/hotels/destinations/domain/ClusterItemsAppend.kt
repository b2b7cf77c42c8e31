/*
 * Adds the given items to the cluster manager without removing any already there, then reclusters
 * once so the new items appear.
 */
package com.fenleren.hotels.destinations.domain

import com.google.maps.android.clustering.ClusterManager

internal class ClusterItemsAppend(
    val items: List<MapItem>,
    val clusterManager: ClusterManager<MapItem>
) {
    fun update() {
        items.onEach { clusterManager.addItem(it) }
        clusterManager.cluster()
    }
}
