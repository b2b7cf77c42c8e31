/*
 * Builds a screen whose toolbar collapses as its content scrolls, with a navigation button, an
 * optional action button and a one-line title. The Int-label overload turns the label into text
 * and passes every argument unchanged to the String overload, which does all the work. That
 * overload remembers one scaffold state and reads its toolbar progress on each composition. The
 * progress sets the bar color, shows or hides a divider, and sizes and pads the title, so these
 * visuals follow the scroll. The caller's content is drawn in the scaffold body.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffold
import com.fenleren.hotels.compose.collapsing_toolbar.ScrollStrategy
import com.fenleren.hotels.compose.collapsing_toolbar.SnapConfig
import com.fenleren.hotels.compose.collapsing_toolbar.rememberCollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.labels.presentation.label

/**
 * Entry point for callers that hold a label id instead of text. Its parameters and defaults match
 * the String overload, so any new parameter has to be added to both.
 */
@Composable
fun CollapsingToolbarScaffoldTitle(
    label: Int,
    navigationResId: Int,
    onClickNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    enabledAction: Boolean = true,
    action: (@Composable () -> Unit)? = null,
    onClickAction: () -> Unit = {},
    contentColor: Color = color_light_gray_two,
    collapsedColor: Color = color_white,
    backgroundColor: Color = color_light_gray_two,
    scrollStrategy: ScrollStrategy = ScrollStrategy.ExitUntilCollapsed,
    snapConfig: SnapConfig = SnapConfig(),
    content: @Composable () -> Unit
) {
    // Arguments are passed by position, so reordering the String overload's parameters could
    // silently swap values of the same type, such as the three colors or the two click lambdas.
    CollapsingToolbarScaffoldTitle(
        label(id = label),
        navigationResId,
        onClickNavigation,
        modifier,
        enabledAction,
        action,
        onClickAction,
        contentColor,
        collapsedColor,
        backgroundColor,
        scrollStrategy,
        snapConfig,
        content
    )
}

@Composable
fun CollapsingToolbarScaffoldTitle(
    text: String,
    navigationResId: Int,
    onClickNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    enabledAction: Boolean = true,
    action: (@Composable () -> Unit)? = null,
    onClickAction: () -> Unit = {},
    contentColor: Color = color_light_gray_two,
    collapsedColor: Color = color_white,
    backgroundColor: Color = color_light_gray_two,
    scrollStrategy: ScrollStrategy = ScrollStrategy.ExitUntilCollapsed,
    snapConfig: SnapConfig = SnapConfig(),
    content: @Composable () -> Unit
) {
    // Remembered across recompositions; toolbarState.progress drives every progress-based value
    // below, and 0 means fully collapsed. For example, at progress 1 the title is 24sp with 16dp
    // vertical padding, and at 0 it is 14sp with 24dp.
    val state = rememberCollapsingToolbarScaffoldState()

    // The background is added to the caller's modifier, so backgroundColor fills the scaffold
    // behind both toolbar and content. Inside the toolbar, the first pinned 128dp box paints
    // contentColor as the header background.
    CollapsingToolbarScaffold(
        modifier = modifier.background(backgroundColor),
        state = state,
        scrollStrategy = scrollStrategy,
        snapConfig = snapConfig,
        toolbar = {
            Box(
                modifier = Modifier
                    .background(contentColor)
                    .fillMaxWidth()
                    .height(128.dp)
                    .pin()
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .pin()
            ) {
                // The bar switches to the collapsed color once the toolbar is fully collapsed
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (state.toolbarState.progress == 0f) collapsedColor else contentColor)
                        .padding(vertical = 8.dp)
                ) {
                    // The navigation button is always shown at the start edge and uses the
                    // drawable id the caller supplies.
                    IconButton(
                        onClick = onClickNavigation,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 8.dp)
                            .testId("BackButton")
                    ) {
                        Image(
                            painter = painterResource(id = navigationResId),
                            contentDescription = null,
                        )
                    }
                    // The action slot is composed only when action is non-null. enabledAction
                    // disables the button without hiding it, and onClickAction does nothing by
                    // default.
                    action?.let { action ->
                        IconButton(
                            onClick = onClickAction,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp),
                            enabled = enabledAction,
                            content = { action() },
                        )
                    }
                }
                // Uses the same exact test for 0 as the bar color, so the divider appears only
                // once the toolbar is fully collapsed and disappears at any partial expansion.
                if (state.toolbarState.progress == 0f) {
                    Divider(
                        thickness = 2.dp
                    )
                }
            }
            // Title grows and moves down as the toolbar expands
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = (24 - 8 * state.toolbarState.progress).dp
                    )
                    .road(Alignment.TopCenter, Alignment.BottomStart)
                    .testId("CollapsingToolbarTitle"),
                fontSize = (14 + 10 * state.toolbarState.progress).sp,
                fontWeight = FontWeight.W400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    ) {
        // The caller's content is placed unchanged in the scaffold body and gets no access to the
        // toolbar state.
        content()
    }
}
