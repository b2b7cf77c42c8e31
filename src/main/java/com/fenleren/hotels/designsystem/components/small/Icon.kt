/*
 * Draws a drawable icon centered inside an elevated circular surface, with two previews.
 * IconCircleBackground applies the caller's modifier first and then sizes a circle Surface to the
 * theme's iconDp36. It fills the circle with the given color, which defaults to the theme's
 * onPrimary. Inside, a Box centers an Icon sized to iconDp16 and tinted with onBackground.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun IconCircleBackground(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = DesignSystemTheme.colors.onPrimary
) {
    Surface(
        modifier = modifier.size(DesignSystemTheme.sizes.iconDp36),
        shape = CircleShape,
        color = backgroundColor,
        border = null,
        elevation = 4.dp
    ) {
        Box(contentAlignment = Alignment.Center) {
            // contentDescription is null, so accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(DesignSystemTheme.sizes.iconDp16),
                tint = DesignSystemTheme.colors.onBackground
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun IconWithBackgroundPreview() {
    DesignSystemTheme {
        // Uses the default onPrimary background, so the preview needs the theme around it.
        IconCircleBackground(R.drawable.icon_heart)
    }
}

@Preview(showBackground = true)
@Composable
private fun IconPreview() {
    DesignSystemTheme {
        // Shows the bare material Icon with its own default size and tint, without the circle.
        Icon(painterResource(id = R.drawable.icon_heart), contentDescription = null)
    }
}
