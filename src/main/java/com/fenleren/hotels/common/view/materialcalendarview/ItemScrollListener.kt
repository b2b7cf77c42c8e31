/*
 * Turns scroll events into a callback for the first visible position, sent only when that position
 * changes.
 */
package com.fenleren.hotels.common.view.materialcalendarview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the first visible position each time it changes while scrolling.
 */
class ItemScrollListener(private val onItemShown: (Int) -> Unit) : RecyclerView.OnScrollListener() {
    /**
     * Starts at NO_POSITION, so the first real position is reported.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Layout managers other than LinearLayoutManager report nothing.
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: return
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position
            onItemShown(position)
        }
    }
}
