/*
 * Lays out a collapsing toolbar over a body and wires nested scrolling so that body scrolls first
 * change the toolbar height. The toolbar reports its shortest and tallest child heights to
 * CollapsingToolbarState. The body is sized from the collapsed height and placed below the
 * toolbar's current height. The scroll connection moves the height through dispatchRawDelta, and
 * after a fling it can animate a half-open toolbar to one end. The two extra overloads only rename
 * parameters and forward.
 */
package com.fenleren.hotels.compose.collapsing_toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A [toolbar] above a [body]; scrolling the body collapses and expands the toolbar through nested
 * scrolling, as [scrollStrategy] says, and a [snapConfig] snaps a half-open toolbar when the
 * scroll ends. The snackbar host and the floating action button sit at the bottom.
 */
@Composable
fun CollapsingToolbarScaffold(
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy = ScrollStrategy.ExitUntilCollapsed,
    snapConfig: SnapConfig? = null,
    toolbarModifier: Modifier = Modifier,
    floatingActionButton: @Composable () -> Unit = {},
    fabPosition: FabPosition = FabPosition.End,
    body: @Composable BoxScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    // Rebuilt when the state or the snap config changes.
    val connection = remember(toolbarState, scrollStrategy, snapConfig) {
        ExitUntilCollapsedConnection(toolbarState, snapConfig)
    }
    Box(modifier.nestedScroll(connection)) {
        Layout(content = {
            CollapsingToolbar(toolbarModifier, toolbarState, toolbar)
            Box(content = body)
        }) { measurables, constraints ->
            val loose = constraints.copy(minWidth = 0, minHeight = 0)
            // Loose constraints let the toolbar pick its own size.
            val toolbarPlaceable = measurables[0].measure(loose)
            // The body fills what the collapsed toolbar leaves, and moves down with the toolbar.
            val bodyHeight = if (constraints.hasBoundedHeight) {
                (constraints.maxHeight - toolbarState.minHeight).coerceAtLeast(0)
            } else Constraints.Infinity
            // A bounded body gets an exact height. With maxHeight 800 and a collapsed toolbar of
            // 56, it is 744, so under a 200-high toolbar it runs 144 past the bottom until the
            // toolbar collapses.
            val bodyPlaceable = measurables[1].measure(
                constraints.copy(minHeight = if (constraints.hasBoundedHeight) bodyHeight else 0, maxHeight = bodyHeight)
            )
            val width = maxOf(toolbarPlaceable.width, bodyPlaceable.width).coerceIn(constraints.minWidth, constraints.maxWidth)
            // With unbounded height, the scaffold is as tall as the toolbar and body together.
            val height = if (constraints.hasBoundedHeight) constraints.maxHeight
            else toolbarPlaceable.height + bodyPlaceable.height
            // The toolbar is placed last, so it draws above the body where they overlap.
            layout(width, height) {
                bodyPlaceable.placeRelative(0, toolbarPlaceable.height)
                toolbarPlaceable.placeRelative(0, 0)
            }
        }
        // Any position other than Center puts the button at the bottom end.
        Box(Modifier.align(if (fabPosition == FabPosition.Center) Alignment.BottomCenter else Alignment.BottomEnd).padding(16.dp)) {
            floatingActionButton()
        }
        Box(Modifier.align(Alignment.BottomCenter)) {
            snackbarHost(snackbarHostState)
        }
    }
}

/** The scaffold with the toolbar passed as [headerContent] and the snapping as [snapConfiguration]. */
@Composable
fun CollapsingToolbarScaffold(
    state: CollapsingToolbarScaffoldState,
    snackbarHostState: SnackbarHostState,
    headerContent: @Composable CollapsingToolbarScope.() -> Unit,
    snapConfiguration: SnapConfig?,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    modifier: Modifier = Modifier,
    body: @Composable BoxScope.() -> Unit,
) = CollapsingToolbarScaffold(
    toolbar = headerContent, modifier = modifier, snackbarHost = snackbarHost, snackbarHostState = snackbarHostState,
    state = state, snapConfig = snapConfiguration, body = body,
)

/** The scaffold with the toolbar passed as [header] and the snapping as [snappingConfig]. */
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier = Modifier,
    state: CollapsingToolbarScaffoldState,
    snappingConfig: SnapConfig?,
    header: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable BoxScope.() -> Unit,
) = CollapsingToolbarScaffold(toolbar = header, modifier = modifier, state = state, snapConfig = snappingConfig, body = body)

/**
 * Measures each header child with unbounded height so it reports its natural height, then offsets
 * it by its parent data as the toolbar height moves between its bounds.
 */
@Composable
private fun CollapsingToolbar(
    modifier: Modifier,
    state: CollapsingToolbarState,
    content: @Composable CollapsingToolbarScope.() -> Unit,
) {
    val scope = remember { CollapsingToolbarScope() }
    // clipToBounds cuts off children pushed above the toolbar's top.
    Layout(content = { scope.content() }, modifier = modifier.clipToBounds()) { measurables, constraints ->
        val placeables = measurables.map {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity))
        }
        // Passes the shortest and tallest child heights as bounds; with no children, both are 0.
        state.updateBounds(placeables.minOfOrNull { it.height } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
        val height = state.height
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        layout(width, height) {
            // How far the toolbar sits below its expanded height: max 200 and height 150 give 50.
            val collapsedBy = state.maxHeight - height
            // Pinned children stay put and parallax ones move up by collapsedBy times their ratio
            // (50 × 0.5 = 25). Road ones slide between two alignments, and any other child moves
            // up by the full collapsedBy.
            placeables.forEachIndexed { index, placeable ->
                when (val data = measurables[index].parentData) {
                    is PinData -> placeable.placeRelative(0, 0)
                    is ParallaxData -> placeable.placeRelative(0, -(collapsedBy * data.ratio).roundToInt())
                    is RoadData -> {
                        val size = IntSize(placeable.width, placeable.height)
                        val space = IntSize(width, height)
                        val collapsed = data.whenCollapsed.align(size, space, layoutDirection)
                        val expanded = data.whenExpanded.align(size, space, layoutDirection)
                        // Progress 0 places the child at the collapsed alignment and 1 at the
                        // expanded one: x values 0 and 100 with progress 0.25 give 25.
                        val progress = state.progress
                        // Uses place rather than placeRelative because align already applied the
                        // layout direction; placeRelative would mirror it again in right-to-left
                        // layouts.
                        placeable.place(
                            IntOffset(
                                (collapsed.x + (expanded.x - collapsed.x) * progress).roundToInt(),
                                (collapsed.y + (expanded.y - collapsed.y) * progress).roundToInt(),
                            )
                        )
                    }
                    else -> placeable.placeRelative(0, -collapsedBy)
                }
            }
        }
    }
}

/** Upward scrolls collapse the toolbar before the body; downward ones the body leaves over expand it. */
private class ExitUntilCollapsedConnection(
    private val state: CollapsingToolbarState,
    private val snapConfig: SnapConfig?,
) : NestedScrollConnection {
    /**
     * Negative y is an upward drag. The toolbar takes it before the body, and the value
     * dispatchRawDelta returns is reported as consumed.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y < 0) Offset(0f, state.dispatchRawDelta(available.y)) else Offset.Zero

    /**
     * Downward scroll left over after the body reaches its top expands the toolbar.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0) Offset(0f, state.dispatchRawDelta(available.y)) else Offset.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val config = snapConfig ?: return Velocity.Zero
        // Only a half-open toolbar snaps: below collapseThreshold it collapses, otherwise it
        // expands.
        if (state.height != state.minHeight && state.height != state.maxHeight) {
            val target = if (state.progress < config.collapseThreshold) state.minHeight else state.maxHeight
            state.animateTo(target, config.animationSpec)
        }
        // No fling velocity is claimed in either case.
        return Velocity.Zero
    }
}
