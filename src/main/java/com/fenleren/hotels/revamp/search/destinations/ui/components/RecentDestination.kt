/*
 * Shows recent hotel destination searches in a lazy list, or placeholder rows while loading. Each
 * history entry becomes a RecentSearchUIModel holding its full name, a date range, a formatted
 * occupancy and its promo code. Tapping a row passes that same entry back through onSelected. Each
 * placeholder row is two shimmering bars. The previews render only the placeholder row.
 */
package com.fenleren.hotels.revamp.search.destinations.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.compose.RTLContainer
import com.fenleren.hotels.designsystem.components.searchbar.RecentSearchUIModel
import com.fenleren.hotels.designsystem.components.searchbar.SearchBarRecentSearch
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.composeLabelManager
import com.fenleren.hotels.modifiers.shimmer

import org.threeten.bp.format.TextStyle

import java.util.Locale

/**
 * Lists recent destination searches, or four skeleton rows while loading.
 */
@Composable
fun RecentSearchComponent(
    isLoading: Boolean = false,
    results: List<DestinationHistorySearch>,
    onSelected: (DestinationHistorySearch) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // While loading, results is ignored entirely, so skeletons show even if entries already
        // exist.
        if (isLoading) {
            items(4) {
                RecentSearchSkeletonComponent()
            }
        } else {
            // Rows are built by index over the list's count, so an empty list renders an empty
            // column with no message.
            items(results.count()) {
                // The date range leaves out the year and uses the device's default locale for
                // short month names. For example, check-in on the 3rd of March and check-out on
                // the 7th gives "3 Mar - 7 Mar" in English, and a stay across New Year reads "30
                // Dec - 2 Jan".
                SearchBarRecentSearch(
                    modifier = Modifier.clickable { onSelected(results[it]) },
                    data = RecentSearchUIModel(
                        search = results[it].fullName(),
                        dates = results[it].checkIn.dayOfMonth.toString() + " " +
                            results[it].checkIn.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()) + " - " +
                            results[it].checkOut.dayOfMonth.toString() + " " +
                            results[it].checkOut.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                        occupancy = results[it].occupancy.formatRooms(
                            labelManager = composeLabelManager(),
                        ),
                        promocode = results[it].promotionalCode,
                    )
                )
            }
        }
    }
}

@Composable
private fun RecentSearchSkeletonComponent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The first bar spans the full width of the row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .shimmer(color = DesignSystemTheme.colors.surface)
        )

        // The second bar is a fixed 132dp wide, so the two placeholder lines differ in length.
        Box(
            modifier = Modifier
                .width(132.dp)
                .height(16.dp)
                .shimmer(color = DesignSystemTheme.colors.surface)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun RecentSearchComponentPreview() {
    RecentSearchSkeletonComponent()
}

@Preview(showBackground = true)
@Composable
private fun RecentSearchComponentPreviewRTL() {
    // Renders the same skeleton row as the other preview, but inside RTLContainer.
    RTLContainer {
        RecentSearchSkeletonComponent()
    }
}
