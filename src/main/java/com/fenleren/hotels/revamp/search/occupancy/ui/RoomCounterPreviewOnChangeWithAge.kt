/*
 * Singleton callback taking a child index and nullable age, ignoring both arguments.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private object RoomCounterPreviewOnChangeWithAge : (Int, Int?) -> Unit {
    override fun invoke(childIndex: Int, age: Int?) {}
}
