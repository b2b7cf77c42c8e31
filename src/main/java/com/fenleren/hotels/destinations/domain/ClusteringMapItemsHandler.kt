/*
 * A handler that receives a list of MapItems and has no effect when called.
 */
package com.fenleren.hotels.destinations.domain

val ClusteringMapItemsHandler: (List<MapItem>) -> (Unit) = { }
