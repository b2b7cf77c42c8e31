/*
 * Reads the column width once from the layout attributes, then on each measure sets the grid's
 * span count to how many such columns fit.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that fits as many columns of android:columnWidth as its width allows (at least one).
 */
class AutofitRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val gridLayoutManager = GridLayoutManager(context, 1)
    private var columnWidth = 0

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, intArrayOf(android.R.attr.columnWidth)).apply {
                // Missing attrs or attribute leave 0, which turns the span adjustment off and
                // keeps one column.
                columnWidth = getDimensionPixelSize(0, 0)
                recycle()
            }
        }
        layoutManager = gridLayoutManager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // A width of 1000 with columns of 300 gives 3; a width narrower than one column still
            // gives 1.
            gridLayoutManager.spanCount = (measuredWidth / columnWidth).coerceAtLeast(1)
        }
    }
}
