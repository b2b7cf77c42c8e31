/*
 * Shows the search hits in a LazyColumn, one text row per entry, and hands the tapped
 * DestinationSearch to onSelected unchanged.
 */
package com.fenleren.hotels.revamp.search.destinations.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * The places or hotels found for the typed text, one tappable row each.
 */
@Composable
fun ResultsList(
    results: List<DestinationSearch>,
    onSelected: (DestinationSearch) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items have no keys, so rows are identified by their position. The index also builds the
        // test id: the third result gets SearchResult-2.
        items(results.count()) {
            // Only the name is shown. The clickable text spans the full width, so a tap beside the
            // words still selects the row.
            Text(
                text = results[it].name,
                style = DesignSystemTheme.typography.body,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelected(results[it]) }
                    .testId("SearchResult-$it")
            )
        }
    }
}
