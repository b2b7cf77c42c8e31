/*
 * Draws a divider drawable under the visible RecyclerView children, spanning the parent's width
 * inside its horizontal padding. The drawable is resolved once at construction and defaults to
 * R.drawable.divider.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R

class DividerItemDecorator(
    context: Context,
    @DrawableRes dividerResource: Int = R.drawable.divider
) : RecyclerView.ItemDecoration() {

    private val dividerDrawable: Drawable? = ContextCompat.getDrawable(context, dividerResource)

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // No divider is drawn below the last child
        val childCount = parent.childCount - 2
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            // The divider starts just past the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val bottom = top + dividerDrawable!!.intrinsicHeight

            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
    }
}
