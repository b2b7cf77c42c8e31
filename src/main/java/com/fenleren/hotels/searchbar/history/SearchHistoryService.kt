/*
 * Stamps each destination search with the current wall-clock time in milliseconds and hands it to
 * the search history repository, either as a new entry or as an update.
 */
package com.fenleren.hotels.searchbar.history

import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.domain.repository.SearchHistoryRepository

class SearchHistoryService(
    private val searchHistoryRepository: SearchHistoryRepository
) {

    suspend fun saveHistory(destinationHistorySearch: DestinationHistorySearch) {
        searchHistoryRepository.saveSearch(System.currentTimeMillis(), destinationHistorySearch)
    }

    /**
     * Takes its timestamp the same way saveHistory does, so the update carries the time of this
     * call.
     */
    suspend fun updateHistory(destinationHistorySearch: DestinationHistorySearch) {
        searchHistoryRepository.updateSearch(System.currentTimeMillis(), destinationHistorySearch)
    }
}
