/*
 * Concatenates, in that order, the public property names read by reflection from SearchEventData,
 * SearchFiltersEventData and SearchResultsEventData. List concatenation keeps any name that
 * appears in more than one class.
 */
package com.fenleren.hotels.common.analytics.search

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object SearchEventKeys {

    @OptIn(ExperimentalStdlibApi::class)
    fun get(): List<String> =
        SearchEventData::class.memberProperties.filter {
            it.visibility == KVisibility.PUBLIC }.map { it.name } +
                SearchFiltersEventData::class.memberProperties.filter {
                    it.visibility == KVisibility.PUBLIC }.map { it.name
            } +
                SearchResultsEventData::class.memberProperties.filter {
                    it.visibility == KVisibility.PUBLIC }.map { it.name }
}
