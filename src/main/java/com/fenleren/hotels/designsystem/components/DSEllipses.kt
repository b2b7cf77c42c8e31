/*
 * Draws a looping three-dot loading indicator over a semi-transparent copy of the theme
 * background. One infinite transition drives all three dots. Each dot's alpha sweeps from 0.2 to 1
 * and back, offset by its index, and is read during composition.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/** Loading indicator: three dots that light up one after the other, centred on a veiled background. */
@Composable
fun DSEllipses(modifier: Modifier = Modifier) {
    // One transition shared by all dots, so the three animations run on the same clock.
    val transition = rememberInfiniteTransition(label = "ellipses")
    Box(
        modifier = modifier.background(DesignSystemTheme.colors.background.copy(alpha = 0.6f)).testId("DSEllipses"),
        contentAlignment = Alignment.Center,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The dot index gives a delay of 0, 200 or 400 ms. The delay sits inside the tween, so
            // it comes before every 600 ms sweep in either direction, not only the first one.
            repeat(3) { index ->
                val alpha = transition.animateFloat(
                    initialValue = 0.2f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(durationMillis = 600, delayMillis = index * 200), RepeatMode.Reverse),
                    label = "dot$index",
                )
                Box(
                    Modifier
                        .size(12.dp)
                        .alpha(alpha.value)
                        .background(DesignSystemTheme.colors.primary, CircleShape)
                )
            }
        }
    }
}
