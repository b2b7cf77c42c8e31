/*
 * A handler that takes one clicked MapItem and does nothing with it.
 */
package com.fenleren.hotels.destinations.domain

val ClusterItemClickHandler: (MapItem) -> Unit = { }
