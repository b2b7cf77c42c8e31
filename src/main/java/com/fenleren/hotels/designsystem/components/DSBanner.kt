/*
 * Draws full-width banners in two styles, each built on one shared private layout. The overloads
 * that take text, an icon and colors wrap a Text in a slot version. That version puts a 16dp icon
 * beside the content on an elevated, card-shaped Surface. The overloads that take only text pass a
 * centered Text in theme colors to a second slot version, a padded Box on the theme background. In
 * both styles, the String and AnnotatedString overloads differ only in the Text they pass.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun DSBanner(
    text: AnnotatedString,
    icon: Int,
    contentColor: Color,
    backgroundColor: Color,
    textStyle: TextStyle = DesignSystemTheme.typography.body
) {
    DSBanner(icon, contentColor, backgroundColor, textStyle) {
        Text(text = text, style = textStyle)
    }
}

@Composable
fun DSBanner(
    text: String,
    icon: Int,
    contentColor: Color,
    backgroundColor: Color,
    textStyle: TextStyle = DesignSystemTheme.typography.body
) {
    DSBanner(icon, contentColor, backgroundColor, textStyle) {
        Text(text = text, style = textStyle)
    }
}

@Composable
private fun DSBanner(
    icon: Int,
    contentColor: Color,
    backgroundColor: Color,
    textStyle: TextStyle = DesignSystemTheme.typography.body,
    content: @Composable () -> Unit
) {
    // Surface fills with backgroundColor and sets contentColor for its children, so the Icon tint
    // and the Text take contentColor unless textStyle sets its own color.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = DesignSystemTheme.shapes.card,
        color = backgroundColor,
        contentColor = contentColor,
        shadowElevation = 24.dp
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With a null contentDescription, accessibility services skip the icon and read only
            // the text; icon must be a resource id that painterResource can load.
            Icon(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(16.dp))
            content()
        }
    }
}

@Composable
fun DSBanner(
    text: String
) {
    DSBanner {
        Text(
            text = text,
            color = DesignSystemTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.body
        )
    }
}

@Composable
fun DSBanner(
    text: AnnotatedString
) {
    DSBanner {
        Text(
            text = text,
            color = DesignSystemTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.body
        )
    }
}

@Composable
private fun DSBanner(
    content: @Composable () -> Unit
) {
    // Padding comes after background, so the background covers the padded area and the inset only
    // moves the content inward.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = DesignSystemTheme.colors.background
            ).padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        content.invoke()
    }
}

@Preview
@Composable
private fun DSBannerPreview() {
    DesignSystemTheme {
        DSBanner(text = "")
    }
}
