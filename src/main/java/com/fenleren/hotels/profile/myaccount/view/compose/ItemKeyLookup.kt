/*
 * Resolves an index to a key by applying key to items[index].
 */
package com.fenleren.hotels.profile.myaccount.view.compose

private class ItemKeyLookup(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
