/*
 * Turns an autocomplete search into a string map holding the typed fragment and its length, under
 * the two private keys that getKeys lists.
 */
package com.fenleren.hotels.common.analytics.datalayer

private const val SEARCH_AUTOCOMPLETE_FRAGMENT: String = "search_autocomplete_fragment"
private const val SEARCH_AUTOCOMPLETE_CHARACTER_COUNT: String = "search_autocomplete_character_count"

class SearchAutocompleteDataLayer {

    companion object {
        /**
         * The getter is renamed because its default JVM name, getKeys, would clash with the
         * function below.
         */
        @get:JvmName("keyList")
        val keys: List<String>
            get() = getKeys()

        fun getKeys(): List<String> {
            return listOf(SEARCH_AUTOCOMPLETE_FRAGMENT, SEARCH_AUTOCOMPLETE_CHARACTER_COUNT)
        }

        fun fromSearch(searchAutocompleteEntity: SearchAutocompleteEntity): HashMap<String, String> {
            val map = HashMap<String, String>()

            map[SEARCH_AUTOCOMPLETE_FRAGMENT] = searchAutocompleteEntity.autocompleteSearch
            // The length counts UTF-16 units, e.g. "Oslo" gives "4" and an empty search gives "0".
            map[SEARCH_AUTOCOMPLETE_CHARACTER_COUNT] = searchAutocompleteEntity.autocompleteSearch.length.toString()

            return map
        }
    }
}
