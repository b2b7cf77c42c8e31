/*
 * Draws a thin, full-width linear progress bar in the theme's loyalty colours that glides to each
 * new progress value instead of jumping to it.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.theme.RadissonHotelTheme

@Composable
fun AnimatedLinearProgressIndicator(modifier: Modifier, progress: Float) {
    val indicatorProgress = remember {
        mutableStateOf(0f)
    }
    // When progress changes, the shown value eases from its current position to the new target
    // over 300 ms, starting slowly and speeding up. On first composition it starts at progress
    // itself, so nothing animates at the start.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutLinearInEasing
        )
    )

    // The library treats progress as a fraction from 0 to 1.
    LinearProgressIndicator(
        progress = animatedProgress,
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp),
        color = RadissonHotelTheme.colors.loyaltyForeground,
        backgroundColor = RadissonHotelTheme.colors.loyaltyBackground
    )

    LaunchedEffect(progress, block = {
        indicatorProgress.value = progress
    })
}
