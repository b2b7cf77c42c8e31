/*
 * Draws a stateless on/off toggle as one of two drawables, dimmed when disabled, and reports taps
 * through a callback that takes no arguments. The caller owns the checked state: a tap never flips
 * the image by itself, so onCheckedChange must update whatever supplies checked before the toggle
 * can change.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.compose.NoRippleInteractionSource
import com.fenleren.hotels.compose.applyRtl
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun DSToggle(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: () -> Unit
) {

    // A checked toggle shows toggle_on whether or not it is enabled; alpha marks the disabled state.
    val image = painterResource(
        if (checked) R.drawable.toggle_on
        else R.drawable.toggle_off
    )

    // ContentAlpha.disabled dims the image, while an enabled toggle is drawn fully opaque.
    val alpha = when {
        !enabled -> ContentAlpha.disabled
        else -> 1.0f
    }

    val interactionSource = NoRippleInteractionSource()
    // With a null content description, accessibility services receive no label for the toggle.
    Image(
        painter = image,
        contentDescription = null,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = { onCheckedChange() }
        ).applyRtl(),
        alpha = alpha
    )
}

@Composable
@Preview
fun DSTogglePreview() {
    DesignSystemTheme {
        DSToggle(
            checked = true,
            onCheckedChange = fun() {}
        )
    }
}
