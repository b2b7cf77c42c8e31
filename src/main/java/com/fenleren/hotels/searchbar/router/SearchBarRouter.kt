/*
 * Navigation operations of the search bar flow: opening destination search with flags for what
 * happens afterwards, reopening the search bar, and returning preferences to the calling screen.
 */
package com.fenleren.hotels.searchbar.router

import com.fenleren.hotels.common.domain.SearchPreferences

interface SearchBarRouter {

    fun navigateToDestination(
        searchPreferences: SearchPreferences,
        shouldGoToSearchBar: Boolean = false,
        goBack: Boolean = false,
        shouldBackToHome: Boolean = false
    )
    fun goToSearchBar(searchPreferences: SearchPreferences)

    fun goBackWithSearchPreferences(searchPreferences: SearchPreferences)
    fun goBackWithSearchPreferencesFinish(searchPreferences: SearchPreferences)
}
