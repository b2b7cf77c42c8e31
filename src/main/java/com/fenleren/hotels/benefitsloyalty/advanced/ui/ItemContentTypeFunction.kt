package com.fenleren.hotels.benefitsloyalty.advanced.ui

internal class ItemContentTypeFunction(private val items: List<Any>) : (Int) -> Any? {

    // Items have no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
