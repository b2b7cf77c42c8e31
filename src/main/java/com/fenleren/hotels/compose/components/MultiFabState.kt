/*
 * Holds just two states, collapsed and expanded, with no extra behavior.
 */
package com.fenleren.hotels.compose.components

enum class MultiFabState {
    COLLAPSED,
    EXPANDED,
}
