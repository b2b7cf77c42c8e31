/*
 * DSMark puts any content in a box with a small circular badge in the primary color at its bottom
 * end corner. DSMarkWithIcon fills that content with a tinted drawable icon. DSMarkPreview stacks
 * three sample marks in a column.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Shows a "mark" in order to attract the user attention or show a certain situation.
 *
 * @param [showBadge] if `true`, a dot is displayed at the bottom end of the content
 */
@Composable
fun DSMark(
    modifier: Modifier = Modifier,
    showBadge: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .padding()
    ) {
        // The 4dp end padding makes the outer box 4dp wider than the content. The 8dp badge is
        // aligned to the outer end, so half of it sits in that padding and half overlaps the
        // content's corner. For 48dp content, the box is 52dp wide and the badge spans 44dp to
        // 52dp.
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
        ) { content() }

        // The badge keeps its space and is only hidden through its alpha
        Box(
            modifier = Modifier
                .alpha(if (showBadge) 1f else 0f)
                .size(8.dp)
                .background(color = DesignSystemTheme.colors.primary, shape = CircleShape)
                .align(Alignment.BottomEnd)
        )
    }
}

/**
 * Wraps DSMark around an Icon loaded from the given drawable resource. By default the icon is
 * tinted with the theme's onPrimary color.
 */
@Composable
fun DSMarkWithIcon(
    @DrawableRes id: Int,
    modifier: Modifier = Modifier,
    showBadge: Boolean = true,
    tint: Color = DesignSystemTheme.colors.onPrimary,
) {
    DSMark(
        modifier = modifier,
        showBadge = showBadge
    ) {
        // Everything except the painter, tint and description comes from Icon's own defaults.
        Icon(
            painter = painterResource(id = id),
            contentDescription = "",
            tint = tint,
        )
    }
}

@Composable
fun DSMarkPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DSMark(modifier = Modifier.padding(16.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_benefits),
                contentDescription = "icon",
                colorFilter = ColorFilter.tint(DesignSystemTheme.colors.primary),
                modifier = Modifier
                    .padding(8.dp)
                    .size(48.dp)
            )
        }

        // The modifier is passed by position because it is the second parameter, right after id.
        DSMarkWithIcon(
            id = R.drawable.ic_benefits,
            Modifier.padding(16.dp)
        )

        // This mark keeps the same size as the one above it, because the hidden badge still takes
        // its space.
        DSMarkWithIcon(
            id = R.drawable.ic_benefits,
            Modifier.padding(16.dp),
            showBadge = false
        )
    }
}
