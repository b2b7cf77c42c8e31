/*
 * Holds tab data as a list of integer pairs, empty by default.
 */
package com.fenleren.hotels.designsystem.components.medium

import kotlin.collections.emptyList

data class TabResultsUIModel(
    val tabs: List<Pair<Int, Int>> = emptyList()
)
