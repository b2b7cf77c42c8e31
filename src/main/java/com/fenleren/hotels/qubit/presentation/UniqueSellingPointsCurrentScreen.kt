/*
 * Names the screens that show unique selling points, and maps each one to its matching domain
 * page.
 */
package com.fenleren.hotels.qubit.presentation

import com.fenleren.hotels.qubit.domain.UniqueSellingPointsPage

enum class UniqueSellingPointsCurrentScreen {
    SEARCH_RESULTS,
    ROOM_DISPLAY,
    ;

    fun asPage() = when (this) {
        SEARCH_RESULTS -> UniqueSellingPointsPage.SEARCH_RESULTS
        ROOM_DISPLAY -> UniqueSellingPointsPage.ROOM_DISPLAY
    }
}
