/*
 * Renders result categories either as a selectable tab strip or as a single static header,
 * depending on how many entries data.tabs holds. Each entry is a pair: its first value goes
 * through label and its second value is shown as text beside it. Selection is not stored here. A
 * tap only reports its index through onTabSelected, and the highlight moves only when the caller
 * passes that index back as positionSelected.
 */
package com.fenleren.hotels.designsystem.components.medium

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.designsystem.components.small.PairText
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * An empty tabs list draws nothing. positionSelected is used unchecked, so callers must keep it
 * within the tab indices.
 */
@Composable
fun TabResults(
    data: TabResultsUIModel,
    positionSelected: Int,
    onTabSelected: (pos: Int) -> Unit,
) {
    // Two or more entries get the tab row; exactly one entry falls through to the Box branch,
    // since a single tab offers no choice.
    if (data.tabs.size > 1) {
        // The indicator is offset by the same positionSelected that marks the selected Tab, so the
        // underline and the highlighted text always agree.
        SecondaryTabRow(
            selectedTabIndex = positionSelected,
            containerColor = DesignSystemTheme.colors.backgroundLightBlue,
            indicator = {
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(positionSelected, false),
                    color = DesignSystemTheme.colors.secondary,
                )
            }
        ) {
            data.tabs.forEachIndexed { pos, tab ->
                Tab(
                    selected = positionSelected == pos,
                    onClick = { onTabSelected(pos) },
                    modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                ) {
                    // For tabs [(1,1),(1,3)] with positionSelected 0, tab 0 uses the plain body
                    // style and tab 1 the body style recoloured to lightText, showing "1" and "3".
                    PairText(
                        label(tab.first),
                        style = if (positionSelected == pos) DesignSystemTheme.typography.body else DesignSystemTheme.typography.body.copy(
                            color = DesignSystemTheme.colors.lightText
                        ),
                        text = tab.second.toString(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                }
            }
        }
    } else if (data.tabs.isNotEmpty()) {
        // Uses the tab row's background colour, but has no click handling because there is nothing
        // to switch to.
        Box(
            modifier = Modifier
                .background(DesignSystemTheme.colors.backgroundLightBlue)
                .defaultMinSize(minHeight = 40.dp)
                .padding(horizontal = 8.dp),
        ) {
            // Shows the only entry's pair left-aligned across the full width.
            PairText(
                label(data.tabs.first().first),
                DesignSystemTheme.typography.body,
                data.tabs.first().second.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart),
            )
        }
    }
}

/* Preview */
@Preview
@Composable
private fun PreviewTabResults() {
    // Two entries, so this preview takes the tab row path with the first tab selected.
    TabResults(
        data = TabResultsUIModel(
            tabs = listOf(
                Pair(1, 1),
                Pair(1, 3),
            ),
        ),
        positionSelected = 0,
        onTabSelected = {},
    )
}

@Preview
@Composable
private fun PreviewTabResultsLongEntry() {
    // Also two entries, rendering the tab row path.
    TabResults(
        data = TabResultsUIModel(
            tabs = listOf(
                Pair(1, 1),
                Pair(1, 3),
            ),
        ),
        positionSelected = 0,
        onTabSelected = {},
    )
}

@Preview
@Composable
private fun PreviewTabResultsOneEntry() {
    // One entry, so this preview shows the static Box branch.
    TabResults(
        data = TabResultsUIModel(
            tabs = listOf(
                Pair(1, 1),
            ),
        ),
        positionSelected = 0,
        onTabSelected = {},
    )
}
