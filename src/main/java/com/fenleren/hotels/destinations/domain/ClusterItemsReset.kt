/*
 * Replaces the cluster manager's items with the given list by clearing it first, adding each item,
 * and reclustering once at the end.
 */
package com.fenleren.hotels.destinations.domain

import com.google.maps.android.clustering.ClusterManager

internal class ClusterItemsReset(
    val clusterManager: ClusterManager<MapItem>,
    val items: List<MapItem>
) {
    fun update() {
        clusterManager.clearItems()
        items.onEach { clusterManager.addItem(it) }
        clusterManager.cluster()
    }
}
