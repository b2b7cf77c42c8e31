/*
 * Draws circular map markers in two sizes: a 28dp circle holding a 16dp icon, and a 48dp circle
 * holding bold text. Both public composables pass their content to DSMapPoiInternal as a lambda
 * that takes a tint. The helper picks the fill and content colours from the selected flag and
 * hands the content colour to that lambda. The outer Surface gives the circular shadow, and the
 * inner Box sizes, fills and centres the content.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun DSMapPoi(
    icon: Int,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // The icon sits (28 - 16) / 2 = 6dp from the edge on each side.
    DSMapPoiInternal(selected, 28.dp, onClick) { tint ->
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
    }
}

@Composable
fun DSMapPoiGroup(
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    DSMapPoiInternal(selected, 48.dp, onClick) { tint ->
        Text(
            text = text,
            color = tint,
            style = DesignSystemTheme.typography.subtitle2.bold
        )
    }
}

@Composable
private fun DSMapPoiInternal(
    selected: Boolean,
    poiSize: Dp,
    onClick: () -> Unit,
    content: @Composable (tint: Color) -> Unit,
) {
    // Selected markers use the secondary/onSecondary pair and unselected ones use
    // background/onBackground, so fill and content colours always come from the same pair.
    val backgroundColor = if (selected) {
        DesignSystemTheme.colors.secondary
    } else {
        DesignSystemTheme.colors.background
    }
    val contentColor = if (selected) {
        DesignSystemTheme.colors.onSecondary
    } else {
        DesignSystemTheme.colors.onBackground
    }

    Surface(
        shape = CircleShape,
        elevation = 4.dp
    ) {
        // Size and fill are set on the Box, so the diameter comes from poiSize; the Surface only
        // adds a 4dp shadow in the same CircleShape.
        Box(
            modifier = Modifier
                .size(poiSize)
                .background(color = backgroundColor, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            content(contentColor)
        }
    }
}

@PreviewDefault
@Composable
private fun DSMapPoiPreview() {
    DesignSystemTheme {
        DSMapPoi(R.drawable.ic_plane_default_16, onClick = {})
    }
}

@PreviewDefault
@Composable
private fun DSMapPoiGroupPreview() {
    DesignSystemTheme {
        DSMapPoiGroup("10", onClick = {})
    }
}
