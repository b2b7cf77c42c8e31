/*
 * Offsets come from each item's adapter position; the spacing goes on the left for a horizontal
 * linear layout manager and on top for any other layout manager.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels between consecutive items; the first item gets none before it.
 */
class SpacingItemDecoration(
    context: Context,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1), as for an item being removed, get no offset.
        if (parent.getChildAdapterPosition(view) <= 0) return
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
            ?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = spacing else outRect.top = spacing
    }
}
