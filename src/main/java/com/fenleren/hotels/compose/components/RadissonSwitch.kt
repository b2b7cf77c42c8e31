/*
 * Draws a switch as a clickable image whose drawable tracks checked and enabled, and which dims
 * when not editable.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R

@Composable
fun RadissonSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    editable: Boolean = true,
    size: Dp = 32.dp,
    onCheckedChange: () -> Unit
) {
    // A checked but disabled switch shows the unchecked drawable, so disabling also hides the
    // checked state visually.
    val icon = painterResource(
        id = if (checked && enabled) {
            R.drawable.ic_switch_checked
        } else {
            R.drawable.ic_switch_unchecked
        },
    )
    // Only editable affects dimming, so a disabled but editable switch stays fully opaque.
    val alpha = if (!editable) ContentAlpha.disabled else 1f
    Image(
        painter = icon,
        contentDescription = null,
        modifier = modifier
            .size(size)
            .clickable {
                // The callback gets no value, so the caller must flip checked itself.
                if (enabled && editable) {
                    onCheckedChange()
                }
            },
        alpha = alpha
    )
}
