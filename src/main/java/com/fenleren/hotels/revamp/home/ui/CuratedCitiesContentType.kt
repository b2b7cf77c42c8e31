/*
 * Gives each curated-city position a content type, which is null for every index.
 */
package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.revamp.home.domain.CuratedCity

internal class CuratedCitiesContentType(
    val items: List<CuratedCity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val item = items[index]
        return null
    }
}
