/*
 * Supplies a composable content lambda that takes the surrounding insets and shows the shared
 * FeatureFlags.flags list as one scrolling column in two sections. Each section is a header item
 * followed by one row per flag, with a divider after each row.
 */
package com.fenleren.hotels.featureFlags

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.featureflags.FeatureFlag
import com.fenleren.hotels.featureflags.FeatureFlags

// Lists the enabled flags under "Run Time" and the disabled ones under "Compile Time".
internal val featureFlagsList: @Composable (PaddingValues) -> Unit =
    { paddingValues: PaddingValues ->
        val flags: List<FeatureFlag> = FeatureFlags.flags
        LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The header is its own lazy item, so it scrolls away with the rows, and the 12 dp
            // spacer sets it apart from what comes above.
            item {
                Spacer(Modifier.size(12.dp))
                Text(
                    text = "Run Time",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = RadissonHotelTheme.typography.h6,
                )
            }
            // Rows come from filtering by enabled. If no flag is enabled, the header still shows
            // with nothing under it.
            items(flags.filter { f -> f.enabled }) { f: FeatureFlag ->
                FeatureFlagComponent(f)
                Divider()
            }
            item {
                Spacer(Modifier.size(12.dp))
                Text(
                    text = "Compile Time",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = RadissonHotelTheme.typography.h6,
                )
            }
            // This filter is the complement of the first, so each flag lands in one of the two
            // sections by its enabled value.
            items(flags.filter { f -> !f.enabled }) { f: FeatureFlag ->
                FeatureFlagComponent(f)
                Divider()
            }
        }
    }
