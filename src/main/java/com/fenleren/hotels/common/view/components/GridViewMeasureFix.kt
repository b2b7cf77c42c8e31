package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.GridView

// With wrap_content height the grid is measured tall enough to show all of its items
class GridViewMeasureFix @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    /**
     * MeasureSpec keeps the mode in the top two bits, so the size must fit the lower bits;
     * shifting right by 7 gives 16,777,215. AT_MOST lets the grid take the height its items need.
     * Other heights pass the parent's spec through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (layoutParams.height == WRAP_CONTENT) MeasureSpec.makeMeasureSpec(
                Int.MAX_VALUE shr 7,
                MeasureSpec.AT_MOST
            ) else heightMeasureSpec
        )
    }
}
