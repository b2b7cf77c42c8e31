/*
 * Collapse state for a list of items, deriving which rows and which read more/less actions show.
 */
package com.fenleren.hotels.common.composables

data class CollapsibleItemsState(
    val items: List<CollapsibleItem>,
    val collapsed: Boolean = true,
    val firstItemIsOneLine: Boolean = false,
    val showCollapseAction: Boolean = items.size >= 3
) {
    val enabled: Boolean get() = !collapsed || showCollapseAction
    val showReadLess: Boolean get() = !collapsed && showCollapseAction
    val showReadMore: Boolean get() = collapsed && showCollapseAction

    /**
     * When collapsed, index 0 shows, index 1 shows only if firstItemIsOneLine, and index 2 and up
     * are hidden.
     */
    fun isItemVisible(index: Int) =
        (index != 1 || !collapsed || firstItemIsOneLine) && (index < 2 || !collapsed)
}
