/*
 * Adapts an item-based key function to an index, reading items[index] first.
 */
package com.fenleren.hotels.profile.myvouchers.view

internal fun VoucherKey(
    key: (Any?) -> Any?,
    items: List<Any?>,
) = { it: Int ->
    key(
        items[it],
    )
}
