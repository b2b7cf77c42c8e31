/*
 * Holds four boolean rate filters, all off by default.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.filters

data class RateFilters(
    val points: Boolean = false,
    val freeCancellation: Boolean = false,
    val accessible: Boolean = false,
    val breakFast: Boolean = false
) {
    /**
     * Computed once at construction, so copy() yields a fresh value.
     */
    val hasFilter: Boolean = points || freeCancellation || accessible || breakFast
}
