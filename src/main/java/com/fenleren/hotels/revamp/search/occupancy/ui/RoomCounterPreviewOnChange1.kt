/*
 * Singleton (Int) -> Unit callback that ignores every value passed to it.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private object RoomCounterPreviewOnChange1 : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
