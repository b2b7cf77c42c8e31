/*
 * Resolves an index to a content type by applying contentType to items[index].
 */
package com.fenleren.hotels.profile.myaccount.view.compose

private class ItemContentTypeLookup(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
