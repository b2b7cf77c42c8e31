/*
 * Gives a lazy-list key per index by calling key with index and item.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

internal class ItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
