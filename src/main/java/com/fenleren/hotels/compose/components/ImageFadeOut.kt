/*
 * Shows composable content with a one-time fade-in, or shows it and fades it out after a wait.
 * Each function keeps its visibility in remembered state and passes it to AnimatedVisibility. Each
 * flips that state from a LaunchedEffect keyed on a constant, so the flip runs once per entry into
 * composition.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * Passed to tween as the animation duration in milliseconds, not as a wait before the fade starts.
 */
const val FADE_IN_DEFAULT_DELAY = 3000
const val IMAGE_DEFAULT_DELAY = 5000L

@Composable
fun FadeIn(
    modifier: Modifier = Modifier,
    delay: Int = FADE_IN_DEFAULT_DELAY,
    content: @Composable () -> Unit
) {
    // Starts false so that AnimatedVisibility sees a false-to-true change and plays the enter
    // fade. Starting it true would show the content with no animation.
    var visible by remember { mutableStateOf(false) }
    AnimatedVisibility(
        modifier = modifier, visible = visible,
        enter = fadeIn(
            animationSpec = tween(delay), initialAlpha = 0f
        ),
        content = { content() }
    )
    LaunchedEffect(true) { visible = true }
}

@Composable
fun FadeOut(
    modifier: Modifier = Modifier,
    initialState: Boolean = true,
    delay: Long = IMAGE_DEFAULT_DELAY,
    onExit: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Keyed on initialState, so a new initialState value resets visibility to that value.
    var visible by remember(initialState) { mutableStateOf(initialState) }
    AnimatedVisibility(
        modifier = modifier, visible = visible,
        exit = fadeOut(animationSpec = spring(stiffness = 200f), targetAlpha = 0f),
        content = { content() }
    )
    // Waits delay milliseconds, then calls onExit before hiding. onExit therefore fires as the
    // fade starts, not after it ends. It also fires when initialState is false and nothing is
    // shown.
    LaunchedEffect(true) {
        delay(delay)
        onExit()
        visible = false
    }
}
