/*
 * Names which side of a card gets rounded corners: start, neither, or end.
 */
package com.fenleren.hotels.designsystem.components.cards

enum class DSCardRoundedType {
    START, DEFAULT, END
}
