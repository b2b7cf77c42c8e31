/*
 * Fetches the selling point for the current screen once, when the view model is created, and
 * exposes it through a state flow that starts as null.
 */
package com.fenleren.hotels.qubit.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.qubit.domain.UniqueSellingPointsService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UniqueSellingPointsViewModel(
        private val currentScreen: UniqueSellingPointsCurrentScreen,
        private val service: UniqueSellingPointsService
) : ViewModel() {

    /**
     * Null both before the lookup finishes and when the service has nothing for the page.
     */
    private val _model = MutableStateFlow<UniqueSellingPointsModel?>(null)
    val model: StateFlow<UniqueSellingPointsModel?> = _model.asStateFlow()

    init {
        launch {
            // A null result from the service leaves the model null, because the safe call skips
            // toModel.
            _model.value = service
                    .getUniqueSellingPointFor(
                            page = currentScreen.asPage()
                    )
                    ?.toModel()
        }
    }

}
