/*
 * Emits a pair holding a flag and a filtered hotel list, both derived from the optional hotels
 * pair given at construction.
 */
package com.fenleren.hotels.resultspage.container.presentation

import androidx.lifecycle.LiveDataScope

import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel

internal class FilteredHotelsLiveDataBlock(
    private val hotels: Pair<Boolean, List<ResultViewModel>>?,
    private val viewModel: SearchResultsPageViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<Pair<Boolean, List<ResultViewModel>>>) {
        // The flag is true only when the first value is exactly true, so a null pair gives false
        // and passes a null list to getFilteredList; the check-in date comes from
        // getCurrentSearchOrLoad.
        scope.emit(
            Pair(hotels?.first == true,
                 viewModel.service.getFilteredList(hotels?.second,
                                                   viewModel.getCurrentSearchOrLoad().checkInDate)))
    }

}
