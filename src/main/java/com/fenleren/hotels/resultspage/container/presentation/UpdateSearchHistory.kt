/*
 * Passes the search's destination history entry to the history service; a null entry skips the
 * update.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.common.domain.SearchPreferences

internal suspend fun SearchResultsPageViewModel.saveSearchHistory(
    searchPreferences: SearchPreferences
) {
    searchPreferences.destinationHistorySearch?.let { searchHistoryService.updateHistory(it) }
}
