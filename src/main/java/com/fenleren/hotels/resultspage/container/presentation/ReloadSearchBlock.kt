/*
 * Reloads content for the current region when the search preferences change. Preferences passed in
 * at construction are used first, with the service's stored preferences as the fallback. A
 * DomainException stops loading and publishes the error.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException

internal class ReloadSearchBlock(private val preferences: SearchPreferences?,
                                 private val viewModel: SearchResultsPageViewModel) {

    suspend operator fun invoke() {
        val oldPreferences = preferences ?: viewModel.service.searchPreferences
        try {
            viewModel.searchPreferences.value?.let {
                // Coordinate and destination are taken from the current value, so only differences
                // in other fields from oldPreferences can trigger a reload; if nothing else
                // differs, the copy equals the current value and no load happens.
                val newPreferences = oldPreferences.copy(coordinate = it.coordinate, destination = it.destination)
                if (newPreferences != it) {
                    viewModel.searchPreferences.value = newPreferences
                    viewModel.loadContentForCurrentRegion()
                }
            } ?: run {
                viewModel.searchPreferences.value = oldPreferences
                viewModel.loadContentForCurrentRegion()
            }
        } catch (error: DomainException) {
            viewModel.run {
                loading.value = false
                this.error.value = error
            }
        }
    }

}
