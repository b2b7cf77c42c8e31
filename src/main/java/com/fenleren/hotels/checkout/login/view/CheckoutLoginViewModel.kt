/*
 * Extends the shared sign-in view model with checkout state: whether the login header is expanded
 * and whether the user has signed in. Header-expanded actions flip visibility. A successful
 * sign-in collapses the section, marks the user logged, adds user data to the tag manager and
 * tracks a login event. The UI reads the read-only checkoutState flow.
 */
package com.fenleren.hotels.checkout.login.view

import com.fenleren.hotels.airship.RhgAppLogin
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.language.domain.AppLanguageService
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.profile.signin.view.SignInViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CheckoutLoginViewModel(
    service: SignInService,
    languageService: AppLanguageService,
    router: Router,
    private val tagManager: TagManager,
) : SignInViewModel(
    service,
    languageService,
    router,
) {

    private val _checkoutState: MutableStateFlow<CheckoutLoginState> =
        MutableStateFlow(CheckoutLoginState())
    val checkoutState: StateFlow<CheckoutLoginState> = _checkoutState.asStateFlow()

    fun onAction(action: CheckoutLoginAction) {
        when (action) {
            CheckoutLoginAction.OnHeaderExpanded -> toggleVisibility()
        }
    }

    /**
     * Each header expansion flips visible, so a second tap collapses it again; update applies the
     * change atomically.
     */
    private fun toggleVisibility() {
        _checkoutState.update {
            it.copy(visible = !it.visible)
        }
    }

    override fun onSignInSuccess(eventData: UserInformationEventData) {
        _checkoutState.update {
            it.copy(visible = false, logged = true)
        }
        tagManager.addEventData(data = eventData)

        RhgAppLogin().track()
    }

    /**
     * Both flags start false, so the section begins collapsed and book-and-join is shown.
     */
    data class CheckoutLoginState(
        val visible: Boolean = false,
        val logged: Boolean = false,
    ) {
        /** Book and join is offered only until the user signs in here. */
        val bookAndJoinModuleVisible: Boolean get() = !logged
    }
}
