/*
 * Builds bottom sheet bodies with Jetpack Compose. BottomSheetContent is a general container: a
 * close or back icon, an optional text action on the right, and then the caller's own content; its
 * action is drawn by SheetActionButton. BottomSheetActionsContent draws BottomSheetHeader and then
 * one BottomSheetItem for each BottomSheetAction in the list. Tapping an item runs that action's
 * onClick and then closeSheet, so callers don't have to close the sheet themselves.
 */
package com.fenleren.hotels.compose.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

/**
 * The 64dp top padding leaves a strip of screen above the sheet uncovered. The column is clipped
 * to the theme's small shape before its background is drawn, so the white fill follows the clipped
 * outline.
 */
@Composable
fun BottomSheetContent(
    onClose: () -> Unit,
    isBack: Boolean = false,
    @StringRes labelId: Int? = null,
    onAction: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 64.dp)
            .fillMaxSize()
            .clip(MaterialTheme.shapes.small)
            .background(Color.White)
    ) {
        // The icon and the optional action share one Box, pinned to the start and end, so both sit
        // on the same vertically centred line.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
            // isBack only swaps the drawable; a tap calls onClose in either case. The icon has no
            // contentDescription.
            Icon(
                painter = painterResource(if (isBack) R.drawable.arrow_left_thin else R.drawable.cross),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterStart)
                    .clickable { onClose() },
                tint = Color.Black
            )
            // The action appears only when labelId is non-null. If onAction is null, the label
            // still shows, but tapping it does nothing.
            labelId?.let {
                SheetActionButton(
                    labelId, Modifier.align(Alignment.CenterEnd)
                ) { onAction?.invoke() }
            }
        }
        // Caller content runs in this ColumnScope below the header row, so it can use
        // column-scoped modifiers.
        content()
    }
}

/**
 * Shows the string as uppercase, bold, rust-red toolbar text. The caller's modifier comes before
 * clickable, so alignment passed in is applied first.
 */
@Composable
fun SheetActionButton(
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    action: () -> Unit
) {
    Label(
        modifier = modifier.clickable { action() },
        label = label,
        style = RadissonHotelTheme.typography.toolbar.rustyRed.bold,
        uppercase = true,
    )
}

@Composable
fun BottomSheetActionsContent(
    @StringRes headerRes: Int,
    actions: List<BottomSheetAction> = listOf(),
    offsetY: Dp = 0.dp,
    closeSheet: () -> Unit
) {
    // offsetY adds to the 24dp bottom padding; for example, offsetY = 56.dp gives 80.dp, and the
    // default 0.dp keeps 24.dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 24.dp + offsetY)
    ) {
        BottomSheetHeader(headerRes, closeSheet)
        actions.forEach {
            // The spacer comes before every row, including the first, which puts 16dp between the
            // header and the first action. An empty list shows only the header.
            Spacer(modifier = Modifier.height(16.dp))
            // A null subtitleFontSize falls back to 16.sp. The test tag includes the resolved
            // title text, so two actions with the same title get the same tag.
            BottomSheetItem(
                iconRes = it.iconRes,
                titleRes = it.titleRes,
                subtitle = it.subtitle,
                subtitleFontSize = it.subtitleFontSize ?: 16.sp,
                modifier = Modifier.testId("BottomSheetAction${label(it.titleRes)}")
            ) {
                // The action's handler runs before the sheet is closed.
                it.onClick()
                closeSheet()
            }
        }
    }
}

@Composable
private fun BottomSheetHeader(
    @StringRes labelRes: Int,
    closeSheet: () -> Unit
) {
    // The close button row and the title overlap in one Box. The button sits 12dp from the start,
    // while the title is centred across the full width regardless of the button.
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.Top) {
            Spacer(modifier = Modifier.width(12.dp))
            IconButton(
                onClick = closeSheet,
                modifier = Modifier.testId("BottomSheetClose")
            ) {
                Icon(
                    painter = painterResource(R.drawable.cross),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Black
                )
            }
        }
        Label(
            label = labelRes,
            style = RadissonHotelTheme.typography.subtitle1.bold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun BottomSheetItem(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    subtitleFontSize: TextUnit = 16.sp,
    onClick: () -> Unit
) {
    // Padding is applied before clickable, so the 24dp side margins are outside the click area.
    // The caller's modifier comes first of all.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )

        Column {
            Label(
                label = titleRes,
                style = RadissonHotelTheme.typography.subtitle1.bold,
            )

            // The subtitle is drawn only when it is non-null, at 70% opacity.
            subtitle?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier.alpha(0.7f),
                    fontSize = subtitleFontSize,
                    style = RadissonHotelTheme.typography.body1.loyaltyVip,
                )
            }
        }

    }
}
