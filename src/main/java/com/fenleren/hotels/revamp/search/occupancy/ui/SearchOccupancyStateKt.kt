/*
 * Sets the starting room: two adults and no children.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private const val MAX_ROOM_OCCUPANCY = 8

internal val defaultOccupancy = SearchOccupancyRoom(adults = 2, children = emptyList())
