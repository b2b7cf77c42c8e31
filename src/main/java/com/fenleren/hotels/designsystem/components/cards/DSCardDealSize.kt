/*
 * Lists the two card sizes, SQUARE and LARGE, as a closed set.
 */
package com.fenleren.hotels.designsystem.components.cards

enum class DSCardDealSize {
    SQUARE, LARGE
}
