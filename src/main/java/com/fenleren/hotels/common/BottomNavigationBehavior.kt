/*
 * The CoordinatorLayout asks onStartNestedScroll whether to follow a scroll, then feeds each
 * pre-scroll distance to onNestedPreScroll, which shifts the child; showBottomNavigation animates
 * it back.
 */
package com.fenleren.hotels.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Slides the bottom navigation out of sight while the content scrolls down and back while it
 * scrolls up.
 */
class BottomNavigationBehavior<V : View>(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    /**
     * Only an axes value of exactly vertical is followed, so a scroll reporting both axes is not.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Clamped to 0..height: with height 150 and translation 140, dy 30 gives 150; consumed is
        // not written, so the content still scrolls by the full dy.
        child.translationY = (child.translationY + dy).coerceIn(0f, child.height.toFloat())
    }

    fun showBottomNavigation(view: View) {
        view.animate().translationY(0f).start()
    }
}
