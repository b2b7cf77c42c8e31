/*
 * Adds pinch, drag and double-tap zooming to any composable through a ZoomState of three
 * animatables and a modifier chain. onSizeChanged stores the layout size in the state so pan can
 * bound the offset. The two pointerInput blocks turn gestures into changeScale and pan calls, and
 * graphicsLayer reads scale and offsets back. Offsets are relative to the content's centre, which
 * matches graphicsLayer's default transform origin.
 */
package com.fenleren.hotels.compose.components.zoomable

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Scale (1 to [maxScale]) and pan of zoomable content. */
@Stable
class ZoomState(private val maxScale: Float = 5f) {
    private val _scale = Animatable(1f)
    private val _offsetX = Animatable(0f)
    private val _offsetY = Animatable(0f)
    internal var size = IntSize.Zero

    val scale: Float get() = _scale.value
    val offsetX: Float get() = _offsetX.value
    val offsetY: Float get() = _offsetY.value

    /** Scales to [targetScale] around [position] (relative to the content's centre). */
    suspend fun changeScale(targetScale: Float, position: Offset) {
        val newScale = targetScale.coerceIn(1f, maxScale)
        val ratio = newScale / scale
        // Snapped before pan so the pan bounds are computed from the new scale.
        _scale.snapTo(newScale)
        // Keeps the point under position in place: scaling 1 to 2 at x 100 with offset 0 gives
        // ratio 2 and delta (0 - 100) * 2 + 100 - 0 = -100, before pan clamps it.
        pan(Offset((offsetX - position.x) * ratio + position.x - offsetX, (offsetY - position.y) * ratio + position.y - offsetY))
    }

    internal suspend fun pan(delta: Offset) {
        // The scaled content may move until its edge meets the viewport edge.
        val maxX = (size.width * (scale - 1f) / 2f).coerceAtLeast(0f)
        // At scale 1 both bounds are 0, so unzoomed content cannot move; at scale 3 a 400 px wide
        // box may shift 400 px either way.
        val maxY = (size.height * (scale - 1f) / 2f).coerceAtLeast(0f)
        _offsetX.snapTo((offsetX + delta.x).coerceIn(-maxX, maxX))
        _offsetY.snapTo((offsetY + delta.y).coerceIn(-maxY, maxY))
    }
}

@Composable
fun rememberZoomState(maxScale: Float = 5f): ZoomState = remember { ZoomState(maxScale) }

/**
 * Pinch to zoom, drag to pan while zoomed, double tap to zoom in or back out, and [onTap] for a
 * single tap. Unzoomed one-finger drags are left to the parent (e.g. a pager).
 */
fun Modifier.zoomable(zoomState: ZoomState, onTap: (Offset) -> Unit = {}): Modifier = this
    .onSizeChanged { zoomState.size = it }
    .pointerInput(zoomState) {
        coroutineScope {
            awaitEachGesture {
                awaitFirstDown(requireUnconsumed = false)
                do {
                    val event = awaitPointerEvent()
                    val zoom = event.calculateZoom()
                    val pan = event.calculatePan()
                    val multiTouch = event.changes.size > 1
                    // A single finger at scale 1 is neither acted on nor consumed, so the parent
                    // can scroll.
                    if (multiTouch || zoomState.scale > 1f) {
                        // The centroid is moved from top-left coordinates to the centre-relative
                        // ones changeScale expects.
                        val centroid = event.calculateCentroid() - Offset(size.width / 2f, size.height / 2f)
                        launch {
                            if (zoom != 1f) zoomState.changeScale(zoomState.scale * zoom, centroid)
                            zoomState.pan(pan)
                        }
                        // Consuming moved changes keeps the parent from also handling the drag.
                        event.changes.forEach { if (it.positionChanged()) it.consume() }
                    }
                } while (event.changes.any { it.pressed })
            }
        }
    }
    .pointerInput(zoomState) {
        coroutineScope {
            // Double tap returns to scale 1 when zoomed, else zooms to 2.5 around the tapped
            // point, also made centre-relative.
            detectTapGestures(
                onTap = onTap,
                onDoubleTap = { position ->
                    val target = if (zoomState.scale > 1f) 1f else 2.5f
                    launch { zoomState.changeScale(target, position - Offset(size.width / 2f, size.height / 2f)) }
                },
            )
        }
    }
    .graphicsLayer {
        scaleX = zoomState.scale
        scaleY = zoomState.scale
        translationX = zoomState.offsetX
        translationY = zoomState.offsetY
    }
