/*
 * Loads the discovery landing once, when the view model is created, and exposes it as a read-only
 * state flow; the screen also calls it to open the add-promocode route and to clear a shown error.
 * The load raises the loading flag, then either stores the error or copies the landing's text and
 * image fields, lowering loading in both cases.
 */
package com.fenleren.hotels.discovery.landing.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DiscoveryLandingViewModel(
    private val service: DiscoveryService,
    private val navigator: Navigator<DiscoveryDestination>
) : ViewModel() {
    internal val _state = MutableStateFlow(DiscoveryLandingState())

    val state: StateFlow<DiscoveryLandingState> = _state.asStateFlow()

    init {
        getLanding()
    }

    fun onAddPromocode() {
        navigator.navigate(Landing.AddPromocode())
    }

    fun onDismissError() {
        // Only the error is reset; loaded texts, image and the loading flag keep their current
        // values.
        _state.update { it.copy(error = null) }
    }

    private fun getLanding() {
        launch {
            // Raised before the request so the screen can show progress while it runs.
            _state.update { it.copy(loading = true) }
            service.getDiscoveryLanding().fold({ error ->
                _state.update { it.copy(error = error, loading = false) }
            }, { landing ->
                _state.update {
                    it.copy(
                        loading = false,
                        title = landing.title,
                        description = landing.description,
                        image = landing.image,
                        imageDescription = landing.imageDescription,
                    )
                }
            })
        }
    }
}
