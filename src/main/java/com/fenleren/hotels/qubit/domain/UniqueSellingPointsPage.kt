/*
 * Lists the pages a selling point can target; codes match regardless of case, e.g. "Room_Display"
 * gives ROOM_DISPLAY.
 */
package com.fenleren.hotels.qubit.domain

enum class UniqueSellingPointsPage {
    SEARCH_RESULTS,
    ROOM_DISPLAY,
    ALL,
    NONE;

    companion object {
        private val map = values().associateBy { entry -> entry.name.lowercase() }

        /**
         * A null or unknown code gives defaultValue, which is NONE unless the caller passes
         * another.
         */
        fun get(code: String?, defaultValue: UniqueSellingPointsPage = NONE) =
            map[code?.lowercase()] ?: defaultValue
    }
}
