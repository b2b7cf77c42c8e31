/*
 * Visual variants a design-system button can be drawn in.
 */
package com.fenleren.hotels.designsystem.components

enum class DSButtonType {
    PRIMARY,
    SECONDARY,
    SECONDARY_DARK,
    REWARDS,
    OUTLINED
}
