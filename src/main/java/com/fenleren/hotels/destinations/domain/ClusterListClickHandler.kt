/*
 * A handler that takes a list of MapItems and does nothing with it.
 */
package com.fenleren.hotels.destinations.domain

val ClusterListClickHandler: (List<MapItem>) -> Unit = { }
