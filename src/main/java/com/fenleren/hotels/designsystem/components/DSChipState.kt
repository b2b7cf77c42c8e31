/*
 * Chip selection state: toggle swaps selected and unselected, while disabled stays disabled until
 * enable is called.
 */
package com.fenleren.hotels.designsystem.components

enum class DSChipState {
    SELECTED, UNSELECTED, DISABLED;

    val enabled: Boolean
        get() = this !== DISABLED

    val disabled: Boolean
        get() = this === DISABLED

    val selected: Boolean
        get() = this === SELECTED

    fun toggle(): DSChipState = when (this) {
        SELECTED -> UNSELECTED
        UNSELECTED -> SELECTED
        DISABLED -> DISABLED
    }

    fun disable(): DSChipState = DISABLED
    /**
     * Enabling always gives UNSELECTED, so any earlier selection is lost.
     */
    fun enable(): DSChipState = UNSELECTED
}
