/*
 * Draws a tappable, full-width row holding an icon and a title of up to two lines, styled from
 * DesignSystemTheme by the selected, enabled and error flags. The border, icon tint and text style
 * are each chosen separately from those flags. Taps give no ripple.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.NoRippleInteractionSource
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun DSSelector(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    iconId: Int,
    enabled: Boolean = true,
    isError: Boolean = false,
    onClick: (() -> Unit)?,
) {
    // Error wins over selection. For example, isError=true with selected=true still gives the
    // primary border.
    val borderColor =
        when {
            isError -> DesignSystemTheme.colors.primary
            selected -> DesignSystemTheme.colors.secondary
            else -> DesignSystemTheme.colors.divider
        }
    // The border is applied before padding, so it sits on the outer edge. The clickable comes
    // after padding, so only the inner area takes taps. When enabled is false, taps are ignored. A
    // null onClick makes a tap do nothing.
    Row(
        modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(8.dp))
            .background(DesignSystemTheme.colors.onPrimary)
            .padding(
                horizontal = DesignSystemTheme.spacing.dp16,
                vertical = DesignSystemTheme.spacing.dp12,
            )
            .clickable(
                indication = null,
                interactionSource = NoRippleInteractionSource(),
                enabled = enabled,
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Enabled is checked first, so an enabled icon is always primaryBlack. Selection only
        // changes the tint when the selector is disabled, where selected gives secondary and
        // unselected gives divider.
        Icon(
            painterResource(id = iconId),
            "",
            tint =
                when {
                    enabled -> DesignSystemTheme.colors.primaryBlack
                    selected -> DesignSystemTheme.colors.secondary
                    else -> DesignSystemTheme.colors.divider
                },
        )
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp8))
        // The weight lets the title fill the width left after the icon and spacer. The title is
        // bold only when it is both selected and enabled. It falls back to divider color only when
        // it is neither selected nor enabled.
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = title,
            style =
                DesignSystemTheme.typography.body.copy(
                    fontWeight = if (selected && enabled) FontWeight.Bold else FontWeight.Normal,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color =
                if (selected || enabled) {
                    DesignSystemTheme.colors.primaryBlack
                } else {
                    DesignSystemTheme.colors.divider
                },
        )
    }
}

@Preview
@Composable
fun DSSelectorPreview() {
    DesignSystemTheme {
    }
}
