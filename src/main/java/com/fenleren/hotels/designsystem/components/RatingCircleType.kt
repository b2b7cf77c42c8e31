package com.fenleren.hotels.designsystem.components

/**
 * Fill state of a single circle in a rating display.
 * */
internal enum class RatingCircleType {
    /**
     * Ordinals follow declared order: EMPTY 0, HALF 1, FULL 2.
     */
    EMPTY, HALF, FULL
}
