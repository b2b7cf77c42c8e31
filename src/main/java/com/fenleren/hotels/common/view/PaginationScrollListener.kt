/*
 * Calls callback with a zero-based page counter whenever a list driven by a LinearLayoutManager is
 * scrolled near its end.
 */
package com.fenleren.hotels.common.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Listener for pagination, recycler views where and endless scrolling is needed
 */
class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val callback: (Int) -> Unit
): RecyclerView.OnScrollListener() {
    private val visibleThreshold = 1

    private var previousTotal = 0
    private var currentPage = 0
    var isLoading = false
    var isEnabled = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Setting isEnabled to false stops all paging calls.
        if(!isEnabled) return
        val visibleItemCount: Int = recyclerView.childCount
        val totalItemCount: Int = layoutManager.itemCount
        val pastVisibleItems: Int = layoutManager.findFirstVisibleItemPosition()

        if (totalItemCount > previousTotal) previousTotal = totalItemCount
        // Example: total 20, visible 5, first visible 14 gives 15 <= 15, so it fires. While
        // isLoading stays false, every later scroll event in range fires again.
        if (!isLoading && (totalItemCount - visibleItemCount)
            <= (pastVisibleItems + visibleThreshold))
        {
            callback(currentPage)
            // The counter advances after the call, so the first request receives page 0.
            currentPage += 1
        }
    }
}
