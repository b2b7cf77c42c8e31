package com.fenleren.hotels.compose.list

/**
 * Represents whether a single day or multiple days are chosen.
 */
enum class DayChoiceType {
    /**
     * Exactly one day is chosen.
     */
    SINGLE,
    MULTIPLE,
}
