/*
 * Renders the lazy-list row at an index by drawing its item's content, then a divider for every
 * index except the last one in destinations.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

internal class IndexedItemContent<T>(
    private val items: List<T>,
    private val content: @Composable (T) -> Unit,
    private val destinations: List<T>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        content(items[index])
        // No divider after the last destination.
        if (index != destinations.lastIndex) {
            Divider()
        }
    }
}
