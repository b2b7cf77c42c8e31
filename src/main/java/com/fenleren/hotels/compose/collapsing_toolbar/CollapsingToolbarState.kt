package com.fenleren.hotels.compose.collapsing_toolbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlin.math.roundToInt

/**
 * Height of a collapsing toolbar in pixels, between the [minHeight] and [maxHeight] of its
 * children (known once measured). [initial] is the starting height; the default starts expanded.
 */
@Stable
class CollapsingToolbarState(initial: Int = Int.MAX_VALUE) {
    var height: Int by mutableIntStateOf(initial)
        private set
    var minHeight: Int by mutableIntStateOf(0)
        private set
    var maxHeight: Int by mutableIntStateOf(Int.MAX_VALUE)
        private set

    // Sub-pixel part of the scroll deltas, so slow drags still move the toolbar.
    private var exactHeight = initial.toFloat()

    /** 0 when fully collapsed, 1 when fully expanded. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    internal fun updateBounds(min: Int, max: Int) {
        if (min != minHeight) minHeight = min
        if (max != maxHeight) maxHeight = max
        val clamped = height.coerceIn(min, max.coerceAtLeast(min))
        if (clamped != height) {
            height = clamped
            exactHeight = clamped.toFloat()
        }
    }

    /** Grows (positive) or shrinks the toolbar by [delta] pixels; returns the part used. */
    internal fun dispatchRawDelta(delta: Float): Float {
        val start = exactHeight.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        val end = (start + delta).coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        exactHeight = end
        height = end.roundToInt()
        return end - start
    }

    internal suspend fun animateTo(target: Int, animationSpec: AnimationSpec<Float>) {
        val animatable = Animatable(height.toFloat())
        animatable.animateTo(target.toFloat(), animationSpec) { dispatchRawDelta(value - exactHeight) }
    }
}

/** State of a [CollapsingToolbarScaffold]: its toolbar's state. */
@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(
    collapsingToolbarState: CollapsingToolbarState = remember { CollapsingToolbarState() },
): CollapsingToolbarScaffoldState = remember(collapsingToolbarState) {
    CollapsingToolbarScaffoldState(collapsingToolbarState)
}

/** How scrolling the body moves the toolbar. */
enum class ScrollStrategy {
    /** The body first collapses the toolbar, and expands it again only once scrolled to its top. */
    ExitUntilCollapsed,
}

/**
 * When scrolling stops with the toolbar partly open, it snaps collapsed below
 * [collapseThreshold] of its progress, else expanded.
 */
class SnapConfig(
    val collapseThreshold: Float = 0.5f,
    val animationSpec: AnimationSpec<Float> = tween(),
)

/** Where the scaffold's floating action button sits at the bottom. */
enum class FabPosition { Center, End }
