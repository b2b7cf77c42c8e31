/*
 * Backs the digital key creation screen: it keeps UI state in a state flow, maps each UI event to
 * a state update or a router call, and loads the privacy policy in a coroutine. The init block
 * sets up the key manager and then clears any local key, once, when the view model is built.
 */
package com.fenleren.hotels.digitalkey.create.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.digitalkey.activate.ui.DigitalKeyActivateDestination
import com.fenleren.hotels.digitalkey.create.domain.DigitalKeyCreateService
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreArgs
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreDestination
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DigitalKeyCreateViewModel(
    private val args: DigitalKeyArgs,
    private val service: DigitalKeyCreateService,
    private val router: Router
) : ViewModel() {

    /**
     * Only this class writes the state, and the screen observes the read-only flow below.
     */
    private val _state = MutableStateFlow(DigitalKeyCreateState())
    val state = _state.asStateFlow()

    init {
        service.setUpDigitalKeyManager()
        service.cleanLocalKey()
    }

    fun onEvent(event: DigitalKeyCreateUIEvent) {
        when (event) {
            is DigitalKeyCreateUIEvent.Back -> router.goToBack()
            is DigitalKeyCreateUIEvent.DismissError -> _state.update { it.copy(error = null) }
            is DigitalKeyCreateUIEvent.LearnMore -> router.navigateToCompose(DigitalKeyLearnMoreDestination(DigitalKeyLearnMoreArgs(false)))
            is DigitalKeyCreateUIEvent.CreateKey -> {
                // The activation screen gets the same args unchanged and is navigated to before
                // this screen is closed.
                router.navigateToCompose(DigitalKeyActivateDestination(args))
                router.close()
            }
            is DigitalKeyCreateUIEvent.TermsOfUseCheck -> _state.update { it.copy(isTermsAndConditionsChecked = event.checked) }
            is DigitalKeyCreateUIEvent.TermsOfUseClicked -> openPrivacyPolicy()
        }
    }

    fun openPrivacyPolicy() {
        launch {
            // The first branch stores its value as the state's error, which stays until
            // DismissError clears it; the second opens the policy dialog.
            service.getPrivacyPolicy().fold(
                { error -> _state.update { it.copy(error = error) } },
                { policy -> router.navigateToPolicyDialog(PolicyViewModel(policy)) }
            )
        }
    }

}
