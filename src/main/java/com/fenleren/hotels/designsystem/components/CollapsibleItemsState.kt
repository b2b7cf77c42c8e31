/*
 * Decides which list items show and whether a read-more or read-less action appears, from the
 * collapsed flag and the collapse option, which defaults on for three or more items.
 */
package com.fenleren.hotels.designsystem.components

data class CollapsibleItemsState(
    val items: List<CollapsibleItem>,
    val collapsed: Boolean = true,
    val firstItemIsOneLine: Boolean = false,
    val showCollapseAction: Boolean = items.size >= 3,

    val textReadMore: String,
    val textReadLess: String
) {
    val enabled: Boolean
        get() {
            if (!collapsed || showCollapseAction) return true
            return false
        }

    val showReadLess: Boolean
        get() {
            return !collapsed && showCollapseAction
        }

    val showReadMore: Boolean
        get() {
            return collapsed && showCollapseAction
        }

    fun isItemVisible(index: Int): Boolean {
        // With three items collapsed and firstItemIsOneLine true, indices 0 and 1 show; with it
        // false, only index 0 shows.
        if (index == 1 && collapsed && !firstItemIsOneLine) return false
        if (index >= 2 && collapsed) return false
        return true
    }
}
