/*
 * Draws a fixed placeholder of full-width 16 dp bars, each animated by the shimmer modifier. It
 * uses the same outer padding and 16 dp spacing as ResultsList.
 */
package com.fenleren.hotels.revamp.search.destinations.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.modifiers.shimmer

/**
 * Four shimmer rows shown while the search results load.
 */
@Composable
fun SearchBarSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The count is fixed at four, no matter how many results later arrive.
        repeat(4) {
            // Each bar passes the theme surface colour to shimmer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .shimmer(color = DesignSystemTheme.colors.surface)
            )
        }
    }
}
