/*
 * Runs the digital key activation screen: on creation it starts collecting the service's
 * active-key flow and requests activation for the booking and hotel in its args. Errors from
 * either path go into one state flow that the UI reads. A key arriving on the flow, not the
 * activation result, is what closes the screen. UI events either go back or retry.
 */
package com.fenleren.hotels.digitalkey.activate.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.digitalkey.activate.domain.DigitalKeyActivateService
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class DigitalKeyActivateViewModel(
    private val args: DigitalKeyArgs,
    private val service: DigitalKeyActivateService,
    private val router: Router,
    private val vibrationHelper: VibrationHelper
) : ViewModel() {

    private val _state = MutableStateFlow(DigitalKeyActivateState())
    val state = _state.asStateFlow()

    init {
        getLocalKey()
        activateDigitalKey()
    }

    fun onEvent(uiEvent: DigitalKeyActivateUIEvent) {
        when (uiEvent) {
            DigitalKeyActivateUIEvent.DismissError -> router.goToBack()
            DigitalKeyActivateUIEvent.TryAgainCreateKey -> {
                // Clearing the error first lets the UI leave its error view while the retry runs;
                // a new failure sets it again.
                _state.update { it.copy(error = null) }
                activateDigitalKey()
            }
        }
    }

    private fun activateDigitalKey() {
        launch {
            val bookingId = args.bookingId
            val hotelCode = args.hotelCode
            // Only failure is handled here; success does nothing, since closing waits for a key
            // from the checkActiveKey flow.
            service.activateDigitalKey(
                bookingId = bookingId,
                hotelCode = hotelCode
            ).fold(
                { error -> _state.update { it.copy(error = error) } },
                { }
            )
        }
    }

    // Once a key shows up, it is stored and the screen is closed.
    private fun getLocalKey() {
        launch {
            service.checkActiveKey()
                .collect {
                    // An emission with neither key nor error is ignored, leaving any earlier error
                    // in place.
                    if (it.key == null) {
                        if(it.error != null) _state.update { state -> state.copy(error = it.error) }
                    } else {
                        service.saveUserKey(it.key?.zuid)
                        service.setDigitalKeyTutorial()
                        vibrationHelper.vibratePhone()
                        router.goToBack()
                    }
                }
        }
    }
}
