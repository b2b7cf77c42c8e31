/*
 * Renders one recent-search entry: the search text on top and, below it, a caption row of dates
 * and occupancy separated by small gunmetal dots. The promocode and its dot are added only when
 * the promocode is non-null. A private helper draws each dot on a fixed-size canvas. Two previews
 * show the entry with and without a promocode, the second inside RTLContainer.
 */
package com.fenleren.hotels.designsystem.components.searchbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.RTLContainer
import com.fenleren.hotels.compose.theme.color_gunmetal
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * All text comes from the RecentSearchUIModel, and the caller's modifier is applied only to the
 * outer column, which always fills the available width.
 */
@Composable
fun SearchBarRecentSearch(
    modifier: Modifier = Modifier,
    data: RecentSearchUIModel
) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = data.search,
            style = DesignSystemTheme.typography.body
        )
        // This spacer has a width but no height, so it adds no vertical size. spacedBy still puts
        // 4dp on each side of it, so the title, 4dp, the spacer and 4dp give 8dp between the title
        // and the caption row.
        Spacer(modifier = Modifier.width(8.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.dates,
                style = DesignSystemTheme.typography.caption.gunmetal
            )
            RecentDot()
            Text(
                text = data.occupancy,
                style = DesignSystemTheme.typography.caption.gunmetal
            )
            // The dot goes before the promocode, not after occupancy, so a null promocode leaves
            // no trailing separator.
            if (data.promocode != null) {
                RecentDot()
                Text(
                    text = data.promocode,
                    style = DesignSystemTheme.typography.caption.gunmetal
                )
            }
        }
    }
}

@Composable
private fun RecentDot(modifier: Modifier = Modifier) {
    // The radius is a quarter of the smaller side. An 8dp box gives a radius of 2dp, which is a
    // 4dp dot centred in 8dp of space, with the row's 8dp gaps on either side.
    Canvas(modifier = modifier.size(8.dp)) {
        drawCircle(
            color = color_gunmetal,
            radius = size.minDimension / 4
        )
    }
}

@Preview
@Composable
fun SearchBarRecentSearchPreview() {
    val recentSearchSample = RecentSearchUIModel(
        search = "Harbor View Hotel Midtown, Springfield, Exampleland",
        dates = "29 oct - 1 nov",
        occupancy = "2 adults, 1 child"
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SearchBarRecentSearch(data = recentSearchSample)
        // copy keeps the other three fields, so the two entries differ only by the promocode
        // segment.
        SearchBarRecentSearch(data = recentSearchSample.copy(promocode = "promocode"))
    }
}

@Preview
@Composable
fun SearchBarRecentSearchRTLPreview() {
    val recentSearchSample = RecentSearchUIModel(
        search = "Harbor View Hotel Midtown, Springfield, Exampleland",
        dates = "29 oct - 1 nov",
        occupancy = "2 adults, 1 child"
    )
    // Uses the same samples as the previous preview, wrapped in RTLContainer so the row order can
    // be checked in that container.
    RTLContainer {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SearchBarRecentSearch(data = recentSearchSample)
            SearchBarRecentSearch(data = recentSearchSample.copy(promocode = "promocode"))
        }
    }
}
