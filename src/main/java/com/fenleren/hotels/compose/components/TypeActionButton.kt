package com.fenleren.hotels.compose.components

/** Look of an [ActionButton]. */
enum class TypeActionButton {
    DEFAULT,
    INVERTED,
    INVERTED_GRAY,
    INVERTED_BLACK,
    ROUNDED,
    INVERTED_NO_BORDER,
}
