/*
 * Two clickable navigation rows that end in an arrow icon. One has a leading icon, padded body
 * text and a trailing arrow. The other has uppercased bold text followed closely by an arrow, and
 * its layout comes from the caller's modifier. Both cache their click lambda with remember and
 * mark the icons as decorative.
 */
package com.fenleren.hotels.designsystem.components.medium

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * The text gets weight(1f), so it takes the width left between the two 24-size icons and pushes
 * the arrow to the row's end.
 */
@Composable
fun NavigationRowWithIcon(
    @DrawableRes iconId: Int,
    text: String,
    onClick: () -> Unit
) {
    // clickable comes before padding in the chain, so the vertical padding is part of the tap
    // area. remember(onClick) keeps the same lambda across recompositions until onClick changes.
    Row(
        modifier = Modifier
            .clickable(
                onClick = remember(onClick) { { onClick() } }
            )
            .padding(vertical = DesignSystemTheme.spacing.dp_16),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the row text.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(
                    size = DesignSystemTheme.sizes.iconDp24
                )
        )
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = DesignSystemTheme.spacing.dp_8
                ),
            style = DesignSystemTheme.typography.body
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_slim),
            contentDescription = null,
            modifier = Modifier
                .size(
                    size = DesignSystemTheme.sizes.iconDp24
                )
        )
    }
}

/**
 * Nothing is weighted here, so the row sizes to its content and the arrow sits right after the
 * text rather than at the far edge.
 */
@Composable
fun NavigationRow(
    modifier: Modifier = Modifier,
    text: String, onClick: () -> Unit
) {
    // The caller's modifier wraps the clickable, so any padding it adds lies outside the tap area.
    Row(
        modifier = modifier
            .clickable(
                onClick = remember(onClick) { { onClick() } }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // uppercase() ignores the device locale, so "My stuff" always renders as "MY STUFF".
        Text(
            text = text.uppercase(),
            style = DesignSystemTheme.typography.subtitle2.bold
        )
        Spacer(
            width = DesignSystemTheme.spacing.dp_8
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow_24),
            contentDescription = null,
            modifier = Modifier
                .size(
                    size = DesignSystemTheme.sizes.iconDp24
                )
        )
    }
}

/**
 * Stacks both variants in the theme with no-op clicks to compare their layouts.
 */
@Preview
@Composable
private fun NavigationRowPreview() {
    RadissonHotelTheme {
        Column {
            NavigationRowWithIcon(
                iconId = R.drawable.ic_member_desk,
                text = "For members",
                onClick = {}
            )
            NavigationRowWithIcon(
                iconId = R.drawable.ic_radisson_rewards_logo,
                text = "Hotel rewards",
                onClick = {}
            )
            NavigationRow(
                text = "My stuff",
                onClick = {}
            )
        }
    }
}
