/*
 * Singleton (Int) -> Unit that does nothing with the value it receives.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private object RoomCounterPreviewOnChange2 : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
