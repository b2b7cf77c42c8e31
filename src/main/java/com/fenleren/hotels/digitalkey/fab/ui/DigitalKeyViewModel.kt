/*
 * Holds the UI state for a digital key entry point and turns user events into state changes,
 * service calls or navigation. On creation it reconciles the locally stored key with the logged-in
 * user: the key is shown only when the fetched customer's rewards number matches the one stored
 * with the key. setUp then supplies booking data for creating a key, and event dispatches each
 * action. CreateKey and UseKey go through checkKeyStatus, which opens the use-key screen for an
 * active key, surfaces the service error for any other key state, or starts creation when only a
 * booking is known. Tutorial visibility is read from the service and written back to it when a
 * tutorial is closed, so the choice outlives this view model.
 */
package com.fenleren.hotels.digitalkey.fab.ui

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateDestination
import com.fenleren.hotels.digitalkey.fab.domain.DigitalKeyService
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreArgs
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreDestination
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareArgs
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareDestination
import com.fenleren.hotels.digitalkey.useKey.domain.KeyState
import com.fenleren.hotels.featureflags.FeatureFlags

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * All key, user and tutorial data comes from the service; the router is only used for navigation.
 */
class DigitalKeyViewModel(
    internal val service: DigitalKeyService,
    private val router: Router,
) : ViewModel() {

    /**
     * Single source of UI state; every change goes through update, which applies the new copy
     * atomically, while state exposes it read-only.
     */
    private val _state = MutableStateFlow(DigitalKeyState())
    val state: StateFlow<DigitalKeyState> = _state.asStateFlow()

    init {
        checkStoredKey()
    }

    fun setUp(bookingId: String, hotelCode: String?) {
        // Booking data is taken only while no key is loaded, so a user who already holds a key
        // keeps it; the tutorial flags are refreshed from the service at the same time.
        if (state.value.key == null) {
            _state.update {
                it.copy(
                    bookingId = bookingId,
                    hotelCode = hotelCode,
                    showFirstTutorial = service.showCreateTutorial,
                    showSecondTutorial = service.showActiveTutorial,
                )
            }
        }
    }

    /**
     * Forgets the booking and hotel but keeps the key and tutorial flags, so a later CreateKey has
     * no effect unless a key is loaded.
     */
    fun cleanKey() {
        _state.update {
            it.copy(
                bookingId = null,
                hotelCode = null,
            )
        }
    }

    fun event(event: DigitalKeyUIEvent) {
        when (event) {
            DigitalKeyUIEvent.CreateKey, DigitalKeyUIEvent.UseKey -> {
                // Taps are ignored while the service is still fetching keys, so the status check
                // does not read a key that is still loading.
                if (!service.localKey.value.isFetchingKeys) {
                    checkKeyStatus()
                }
            }

            DigitalKeyUIEvent.LearnMore -> {
                return router.navigateToCompose(
                    DigitalKeyLearnMoreDestination(
                        args = DigitalKeyLearnMoreArgs(
                            isAfterCreation = true,
                        ),
                    ),
                )
            }

            DigitalKeyUIEvent.ShareKey -> {
                return router.navigateToCompose(
                    DigitalKeyShareDestination(
                        args = DigitalKeyShareArgs(
                            token = "token",
                        ),
                    ),
                )
            }

            DigitalKeyUIEvent.CloseFirstTutorial -> {
                // The service is updated first so the tutorial stays hidden next time, then the
                // local flag hides it now.
                service.updateShowCreateTutorial()
                _state.update {
                    it.copy(
                        showFirstTutorial = false,
                    )
                }
            }

            DigitalKeyUIEvent.CloseSecondTutorial -> {
                service.updateShowActivateTutorial()
                _state.update {
                    it.copy(
                        showSecondTutorial = false,
                    )
                }
            }

            // Only the error is cleared; the key and booking data are left as they are.
            DigitalKeyUIEvent.DismissError -> {
                _state.update {
                    it.copy(
                        fetchErrorKey = null,
                    )
                }
            }
        }
    }

    private fun checkStoredKey() {
        launch {
            // Case by case: when logged in and the stored key carries a rewards number, the
            // customer is fetched; a failed fetch resets to the default state, a match shows the
            // local key, and a mismatch clears the key but keeps a pending booking.
            val currentUserId = service.getUserKey().radissonRewardsNumber
            if (service.isUserLogged && currentUserId != null) {
                val customer = service.getUser()
                customer.fold(
                    {
                        _state.update {
                            DigitalKeyState()
                        }
                    },
                    {
                        if (it.rewardsNumber == currentUserId) {
                            _state.update {
                                it.copy(
                                    key = service.localKey.value.keyInfo,
                                    showFirstTutorial = service.showCreateTutorial,
                                    showSecondTutorial = service.showActiveTutorial,
                                    keyOfTheUser = true,
                                )
                            }
                        } else {
                            if (state.value.bookingId != null) {
                                _state.update {
                                    it.copy(key = null)
                                }
                            } else {
                                _state.update {
                                    DigitalKeyState()
                                }
                            }
                        }
                    },
                )
            } else {
                // Without a rewards number on the stored key, a logged-in user with a booking
                // keeps the booking, gets no key and no tutorials, and is still marked as the
                // key's owner; anyone else gets the default state.
                if (state.value.bookingId != null && service.isUserLogged) {
                    _state.update {
                        it.copy(
                            key = null,
                            showFirstTutorial = false,
                            showSecondTutorial = false,
                            keyOfTheUser = true,
                        )
                    }
                } else {
                    _state.update {
                        DigitalKeyState()
                    }
                }
            }
        }
    }

    fun reloadKeyAfterActivation() {
        launch {
            // The key is refreshed first, and a fetch it starts is awaited, so the stored-key check
            // below shows the activated key.
            service.localOrRefreshKey()
            service.localKey.first { !it.isFetchingKeys }
            checkStoredKey()
            // Tutorials are re-read only when the digital key feature flag is on and the user is
            // logged in; otherwise the flags keep their current values.
            if (FeatureFlags.ENABLE_DIGITAL_KEY && service.isUserLogged) {
                _state.update {
                    it.copy(
                        showFirstTutorial = service.showCreateTutorial,
                        showSecondTutorial = service.showActiveTutorial,
                    )
                }
            }
        }
    }

    private fun checkKeyStatus() {
        launch {
            // Example: a key in the Active state opens the use-key screen; a key in any other
            // state copies the service's current error, which may be null, into fetchErrorKey for
            // display.
            state.value.key?.let { key ->
                if (key.keyState == KeyState.Active) {
                    router.navigateToDigitalKeyUseKey()
                } else { // Check error
                    _state.update {
                        it.copy(
                            fetchErrorKey = service.localKey.value.error,
                        )
                    }
                }
            } ?: run {
                // With no key, a known booking opens the create screen with that booking and
                // hotel; with neither, the event has no effect.
                state.value.bookingId?.let { bookingId ->
                    router.navigateToCompose(
                        DigitalKeyCreateDestination(
                            args = DigitalKeyArgs(
                                bookingId = bookingId,
                                hotelCode = state.value.hotelCode,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
