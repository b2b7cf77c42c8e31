/*
 * Names the two ways the destinations screen can show its results, as a map or as a list.
 */
package com.fenleren.hotels.discovery.destinations.ui

enum class DestinationsScreenType {
    MAP,
    LIST,
}
