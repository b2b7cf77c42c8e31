package com.fenleren.hotels.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * NestedScrollConnection wrapper for View interop
 *
 * This class takes a [View] and dispatches the Compose nested scroll system
 *  deltas to this view
 * This view will receive native nested scrolling callbacks as if Compose was a nested scrolling
 *  parent
 *
 * To achieve this, view coordinate system needs to be mapped to a Compose coordinate system, where
 *  the main difference in the coordinate signs, i.e. dispatch delta means using opposite signs
 */
class ViewInteropNestedScrollConnection(
    private val view: View,
) : NestedScrollConnection {
    /**
     * Created lazily without synchronization, so it must only be used from one thread. Both the
     * helper and the view need nested scrolling enabled before they dispatch.
     */
    private val viewHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply {
            isNestedScrollingEnabled = true
        }
    }
    /**
     * This one array is reused for every dispatch to avoid allocating on each scroll frame.
     */
    private val tmpArray by lazy(LazyThreadSafetyMode.NONE) { intArrayOf(0, 0) }

    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // If no nested scrolling parent accepts the axis, nothing is consumed.
        return if (viewHelper.startNestedScroll(available.guessScrollAxis(), source.toViewType())) {
            // Cleared so that values from the previous dispatch do not carry into this result.
            tmpArray.fill(0)
            // Deltas are negated for the View sign convention and rounded away from zero. For
            // example, a y of -2.4 is sent as 3, and 0.3 is sent as -1.
            viewHelper.dispatchNestedPreScroll(
                available.x.ceilTowardsInfinity().toInt() * -1,
                available.y.ceilTowardsInfinity().toInt() * -1,
                tmpArray,
                null,
                source.toViewType()
            )
            tmpArray.toOffset(available)
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return if (viewHelper.startNestedScroll(available.guessScrollAxis(), source.toViewType())) {
            // The consumed amounts are added to the array, so it must start at zero.
            tmpArray.fill(0)
            viewHelper.dispatchNestedScroll(
                consumed.x.ceilTowardsInfinity().toInt() * -1,
                consumed.y.ceilTowardsInfinity().toInt() * -1,
                available.x.ceilTowardsInfinity().toInt() * -1,
                available.y.ceilTowardsInfinity().toInt() * -1,
                null,
                source.toViewType(),
                tmpArray,
            )
            tmpArray.toOffset(available)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Velocities are negated for View coordinates. If either the pre-fling or the fling is
        // handled, the whole velocity is reported as consumed.
        val canScroll = viewHelper.dispatchNestedPreFling(-available.x, -available.y) ||
            viewHelper.dispatchNestedFling(-available.x, -available.y, /*consumed*/ true)
        // Any open touch session and any open non-touch session are both stopped.
        if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
            viewHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        }
        if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            viewHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        return if (canScroll) {
            available
        } else {
            Velocity.Zero
        }
    }
}

// Rounds away from zero, so that any fractional delta is dispatched as at least one pixel
private inline fun Float.ceilTowardsInfinity(): Float =
    if (this >= 0) ceil(this) else floor(this)

// Vertical when the delta is mostly vertical, else horizontal.
private fun Offset.guessScrollAxis(): Int {
    var axes = ViewCompat.SCROLL_AXIS_NONE
    if (abs(x) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_HORIZONTAL
    if (abs(y) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_VERTICAL
    return axes
}

// Drags are touch scrolls; flings and other sources are non-touch.
private fun NestedScrollSource.toViewType(): Int =
    if (this == NestedScrollSource.UserInput) ViewCompat.TYPE_TOUCH else ViewCompat.TYPE_NON_TOUCH

// The View consumed amounts come back with View signs; they are negated and capped by what was available.
private fun IntArray.toOffset(available: Offset): Offset = Offset(
    x = if (available.x >= 0) (this[0] * -1f).coerceAtMost(available.x) else (this[0] * -1f).coerceAtLeast(available.x),
    y = if (available.y >= 0) (this[1] * -1f).coerceAtMost(available.y) else (this[1] * -1f).coerceAtLeast(available.y),
)

/** A connection that hands Compose scrolls on to the current View's nested scrolling parent. */
@Composable
fun rememberViewInteropNestedScrollConnection(view: View = LocalView.current): NestedScrollConnection =
    remember(view) { ViewInteropNestedScrollConnection(view) }
