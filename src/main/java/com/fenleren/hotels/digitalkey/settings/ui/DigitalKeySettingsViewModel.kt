/*
 * Holds the settings screen's state and turns UI events into navigation. The constructor seeds a
 * private MutableStateFlow from the args, and the screen reads it through the read-only state;
 * after that nothing in this class changes it. onEvent maps each event to a single router call:
 * back, the learn-more screen or the share screen.
 */
package com.fenleren.hotels.digitalkey.settings.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreArgs
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreDestination
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareArgs
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DigitalKeySettingsViewModel(
    private val args: DigitalKeySettingsArgs,
    private val router: Router
) : ViewModel() {

    private val _state = MutableStateFlow(DigitalKeySettingsState())
    val state: StateFlow<DigitalKeySettingsState> = _state.asStateFlow()

    init {
        // This runs during construction, so any collector's first value already carries the args;
        // deviceZuid is stored as userZuid.
        _state.update {
            it.copy(
                roomNumber = args.roomNumber,
                canShareKey = args.canShareKey,
                userZuid = args.deviceZuid
            )
        }
    }

    /**
     * The when covers every sealed subclass, so a new event type needs a branch here.
     */
    fun onEvent(event: DigitalKeySettingsUIEvent) {
        when (event) {
            DigitalKeySettingsUIEvent.Back -> router.goToBack()

            DigitalKeySettingsUIEvent.LearnMoreClicked -> {
                router.navigateToCompose(
                    DigitalKeyLearnMoreDestination(
                        args = DigitalKeyLearnMoreArgs(
                            isAfterCreation = true
                        )
                    )
                )
            }

            DigitalKeySettingsUIEvent.ShareKeyClicked -> {
                router.navigateToCompose(
                    DigitalKeyShareDestination(
                        args = DigitalKeyShareArgs(
                            token = "token"
                        )
                    )
                )
            }
        }
    }
}
