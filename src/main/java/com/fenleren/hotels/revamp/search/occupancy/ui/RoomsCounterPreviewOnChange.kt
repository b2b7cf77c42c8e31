/*
 * Singleton (Int) -> Unit whose invoke discards its value and holds no state.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private object RoomsCounterPreviewOnChange : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
