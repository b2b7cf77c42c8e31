/*
 * Stores the typed fragment and its length as text; a null fragment yields the string "null".
 */
package com.fenleren.hotels.common.analytics.search

import com.fenleren.hotels.common.analytics.EventData

data class SearchAutocompleteEventData(
    val search_autocomplete_fragment: String?
): EventData {
    val search_autocomplete_character_count = search_autocomplete_fragment?.length.toString()
}
