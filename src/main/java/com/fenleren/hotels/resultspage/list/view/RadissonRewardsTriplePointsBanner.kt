package com.fenleren.hotels.resultspage.list.view

import androidx.compose.runtime.Composable

/**
 * The rewards triple-points banner above the results list; it shows only while the member earns
 * triple points.
 */
@Composable
internal fun RadissonRewardsTriplePointsBanner() {
    triplePointsContent()
}
