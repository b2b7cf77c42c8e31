/*
 * Maps an index to a content type by applying the item-based function to items[index].
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
