/*
 * Must be called in a RowScope; renders the filter count as decimal text, so 3 shows "3".
 */
package com.fenleren.hotels.discovery.destinations.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.FilterCountLabel(filters: Int) {
    Text(filters.toString())
}
