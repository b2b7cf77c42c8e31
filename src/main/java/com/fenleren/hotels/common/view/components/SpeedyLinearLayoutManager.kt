/*
 * Replaces the smooth scroll with a LinearSmoothScroller whose time per pixel is a fixed
 * milliseconds-per-inch value divided by the screen density.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * At 480 dpi this gives about 0.0104 ms per pixel; the default scroller uses 25 per inch.
 */
private const val MILLISECONDS_PER_INCH = 5f

/**
 * A linear layout manager whose smooth scroll runs faster than the default one.
 */
class SpeedyLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        // The scroller needs its target before it starts, so it knows where to stop.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
