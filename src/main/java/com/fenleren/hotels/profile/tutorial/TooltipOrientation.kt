/*
 * Gives the two tooltip placements, TOP and BOTTOM.
 */
package com.fenleren.hotels.profile.tutorial

enum class TooltipOrientation {
    TOP, BOTTOM
}
