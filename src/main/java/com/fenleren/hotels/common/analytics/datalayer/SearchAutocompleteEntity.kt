/*
 * Holds the autocomplete text that fromSearch turns into analytics values.
 */
package com.fenleren.hotels.common.analytics.datalayer

data class SearchAutocompleteEntity(
    val autocompleteSearch: String
)
