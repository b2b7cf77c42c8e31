/*
 * Chip kinds, choice or input, with isInput testing for INPUT.
 */
package com.fenleren.hotels.designsystem.components

enum class DSChipType {
    CHOICE,
    INPUT;

    val isInput: Boolean
        get() = this == INPUT
}
