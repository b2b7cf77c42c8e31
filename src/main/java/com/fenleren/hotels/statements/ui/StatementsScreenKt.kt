/*
 * Renders the statements screen in Compose. The first overload collects the view model's state
 * flow and passes it, with the view model's event handler, to a second overload that draws
 * everything from one StatementsState snapshot. That overload puts a collapsing-toolbar list
 * inside a modal bottom sheet that shows the clicked statement. User actions leave only as
 * StatementsUIEvent values, and the loading and error overlays are drawn from the same state.
 */
package com.fenleren.hotels.statements.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffold
import com.fenleren.hotels.compose.collapsing_toolbar.SnapConfig
import com.fenleren.hotels.compose.collapsing_toolbar.rememberCollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.ContentWithModalBottomSheet
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.common.LoadMoreButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

@Composable
fun StatementsScreen(
    viewModel: StatementsViewModel,
    onBack: () -> Unit,
) {
    // collectAsState recomposes this function each time the flow emits, so the stateless overload
    // always gets the newest snapshot.
    val state by viewModel.state.collectAsState()
    StatementsScreen(state, viewModel::onUIEvent, onBack = onBack)
}

/**
 * Holds no view model, so it can be driven with a fixed state and any event handler.
 */
@Composable
fun StatementsScreen(
    state: StatementsState,
    onUIEvent: (StatementsUIEvent) -> Unit,
    onBack: () -> Unit,
) {
    // The sheet reads state.clickedStatement on recomposition, so it shows whatever statement the
    // state last recorded; openSheet is handed to the content lambda for the card clicks.
    ContentWithModalBottomSheet(
        sheetContent = { StatementCardModal(state.clickedStatement) }) { openSheet ->

        val collapsingState = rememberCollapsingToolbarScaffoldState(
            collapsingToolbarState = state.collapsingState
        )
        val snappingConfig = SnapConfig()
        // In the header, the pinned toolbar's alpha is 1 - progress and StatementsHeader's alpha
        // is progress, so they cross-fade; at progress 0.25 the toolbar draws at 0.75 and the
        // header at 0.25.
        CollapsingToolbarScaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(color = RadissonHotelTheme.colors.offerDestinationsBackground),
            state = collapsingState,
            snappingConfig = snappingConfig,
            header = {
                Box(modifier = pin(
                    Modifier
                        .padding(bottom = 2.dp)
                        .alpha(1 - collapsingState.toolbarState.progress)
                        .fillMaxWidth()
                ), contentAlignment = Alignment.TopStart) {
                    // Both this toolbar and StatementsHeader call the same onBack.
                    RadissonToolbar(
                        label = R.string.appGeneralMyStatements,
                        backIcon = R.drawable.ic_back_circle,
                        onBackPressed = onBack,
                    )
                }


                StatementsHeader(
                    headerTitle = state.headerTitle,
                    headerDescription = state.headerDescription,
                    modifier = parallax(
                        Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(), 0.2f
                    ).alpha(collapsingState.toolbarState.progress),
                    onBack = onBack,
                )
            }
        ) {
            LazyColumn {
                // One card per statement, in list order; no key is given, so rows are identified
                // by position.
                items(state.statements) {
                    StatementCard(it, onClick = {
                        // Select the statement, then show it in the bottom sheet
                        onUIEvent(StatementsUIEvent.OnClickStatements(it))
                        openSheet()
                    })
                }
                // The load-more button follows the statements only while the state shows it;
                // the footer (points transfer link, claim a missing transaction) is the last row.
                if (state.showLoadMore) {
                    item {
                        // The click only emits OnClickLoadMore; loading and appending more rows is
                        // left to whoever handles the event.
                        LoadMoreButton(onClick = { onUIEvent(StatementsUIEvent.OnClickLoadMore) })
                    }
                }
                item {
                    StatementsFooter(Modifier.padding(horizontal = 16.dp)) {
                        onUIEvent(StatementsUIEvent.OnClickClaimMissingTransaction)
                    }
                }
            }
        }
        // Declared after the scaffold so the spinner draws over the list while isLoading is true.
        if (state.isLoading) {
            Loading()
        }
        // The dialog stays up while state.error is non-null, so dismissing depends on the handler
        // clearing it; remember keeps one dismiss lambda until onUIEvent changes.
        state.error?.let { error ->
            val onDismiss = remember(onUIEvent) {
                { onUIEvent(StatementsUIEvent.OnDismissErrorDialog) }
            }
            ErrorDialog(error, onDismissRequested = onDismiss)
        }
    }
}
