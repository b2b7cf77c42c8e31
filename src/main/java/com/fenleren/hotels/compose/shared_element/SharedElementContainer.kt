/*
 * Moves a piece of content toward a target offset and pixel size, then fades it out. SharedContent
 * runs separate offset, size and alpha animations and hands its content lambda a Modifier that
 * carries the animated size and offset. SharedAsyncImage supplies a cropped, crossfading network
 * image as that content. When the offset animation settles, the caller's callback runs first, then
 * alpha drops to 0, which starts the delayed fade.
 */
package com.fenleren.hotels.compose.shared_element

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntSizeAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun SharedContent(
    modifier: Modifier = Modifier,
    transitionOffset: Offset,
    transitionSize: IntSize,
    onTransitionFinished: () -> Unit,
    content: @Composable (Modifier) -> Unit
) {
    // Starts fully opaque; only the offset animation's finish listener sets it to 0, and remember
    // keeps it there for later compositions.
    var alpha by remember { mutableStateOf(1f) }

    // Offset and size both use 400 ms tweens so they move in step; the fade uses tween's default
    // duration after a 50 ms delay.
    val animationSpec = tween<Offset>(400)
    // recreate the listener only when onTransitionFinished changes
    val finishedListener = remember(onTransitionFinished) {
        { calculateValue: Offset ->
            onTransitionFinished()
            // Runs after onTransitionFinished, so the caller is notified before the fade begins.
            alpha = 0f
        }
    }

    // Starts at the first transitionOffset and animates only when a later composition passes a
    // different one.
    val offsetAnimation by animateOffsetAsState(
        targetValue = transitionOffset,
        animationSpec = animationSpec,
        finishedListener = finishedListener
    )
    // Size is animated in pixels and converted to dp below, so 300x200 px at density 2 gives a
    // 150x100 dp box.
    val sizeAnimation by animateIntSizeAsState(transitionSize, tween(400))
    val alphaAnimation by animateFloatAsState(
        alpha,
        animationSpec = tween(delayMillis = 50)
    )
    // The Density receiver makes toDp available for the size conversion.
    with(LocalDensity.current) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .alpha(alphaAnimation)
        ) {
            // Offset takes pixels directly, and toInt truncates, so 12.7 becomes 12 and -3.9
            // becomes -3.
            val animatedOffsetCallback: Density.() -> IntOffset = remember(offsetAnimation) { { IntOffset(offsetAnimation.x.toInt(), offsetAnimation.y.toInt()) } }
            content(
                Modifier
                    .size(
                        width = sizeAnimation.width.toDp(),
                        height = sizeAnimation.height.toDp()
                    )
                    .offset(animatedOffsetCallback)
            )
        }
    }
}

/**
 * onTransitionFinished defaults to doing nothing.
 */
@Composable
fun SharedAsyncImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    transitionOffset: Offset,
    transitionSize: IntSize,
    onTransitionFinished: () -> Unit = {}
) {
    SharedContent(
        modifier = modifier,
        transitionOffset = transitionOffset,
        transitionSize = transitionSize,
        onTransitionFinished = onTransitionFinished
    ) { containerModifier ->
        val context = LocalContext.current
        // Crop fills the animated box without distortion, trimming overflow around the centre.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = containerModifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}
