/*
 * Renders a horizontally scrolling row of image tabs and keeps the chosen one in view. The caller
 * owns the selection: it passes selectedTab as an index into tabs and receives the tapped model
 * through onTabSelected. It then supplies the new index, which restarts the scroll effect. Every
 * TabImage gets the same expanded flag and test prefix.
 */
package com.fenleren.hotels.designsystem.components.large

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.designsystem.components.medium.TabImage
import com.fenleren.hotels.designsystem.components.medium.TabImageModel
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun TabImageRow(
    tabs: List<TabImageModel>,
    selectedTab: Int,
    expanded: Boolean,
    testIdentifierPrefix: String,
    modifier: Modifier = Modifier,
    onTabSelected: (TabImageModel) -> Unit
) {
    // The state is remembered across recompositions, so the row keeps its scroll position and the
    // effect below can move it.
    val state = rememberLazyListState()
    // Keep the selected tab scrolled into view whenever the selection changes
    LaunchedEffect(selectedTab) {
        // Because the effect is keyed on selectedTab, a new selection cancels any scroll still
        // running and starts a new one toward that index.
        state.animateScrollToItem(selectedTab)
    }
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = DesignSystemTheme.spacing.dp16),
        horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp8),
    ) {
        // A tap reports the tab's model, not its position, so the caller must map it back to an
        // index for selectedTab.
        items(tabs) { tabModel ->
            TabImage(
                tabModel,
                expanded,
                testIdentifierPrefix
            ) { onTabSelected(tabModel) }
        }
    }
}

@Preview
@Composable
fun PreviewTabImageRow() {
    // Six identical tabs make the row wider than the preview, so scrolling can be seen.
    val tabs = listOf(TabImageModel("","Restaurant and bars","60"),
        TabImageModel("","Restaurant and bars","60"),
        TabImageModel("","Restaurant and bars","60"),
        TabImageModel("","Restaurant and bars","60"),
        TabImageModel("","Restaurant and bars","60"),
        TabImageModel("","Restaurant and bars","60"))
    Box (modifier = Modifier.padding(vertical = 16.dp)) {
        TabImageRow(
            tabs = tabs,
            selectedTab = 0,
            expanded = false,
            testIdentifierPrefix = "Preview",
            onTabSelected = { }
        )
    }
}
