/*
 * Turns an item-based lambda into an index-based one by reading items[index].
 */
package com.fenleren.hotels.profile.myvouchers.view

internal fun VoucherContentType(
    contentType: (Any?) -> Any?,
    items: List<Any?>,
) = { it: Int ->
    contentType(
        items[it],
    )
}
