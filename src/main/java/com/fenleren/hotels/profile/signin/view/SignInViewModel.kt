/*
 * Backs a sign-in screen. It holds one SignInState flow that the UI observes, and routes each UI
 * action from onAction to a private handler. Each handler either changes state or navigates
 * through the router. A sign-in attempt passes a region-based privacy gate, then a credential
 * check, then the service call. Failures become state errors or navigation, and success data goes
 * to the subclass hook onSignInSuccess.
 */
package com.fenleren.hotels.profile.signin.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.language.domain.AppLanguageService
import com.fenleren.hotels.profile.signin.domain.SignInService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class SignInViewModel(
    private val service: SignInService,
    private val languageService: AppLanguageService,
    private val router: Router
) : ViewModel() {

    /**
     * All writes go through update with copy. The read-modify-write is atomic, so handlers in
     * separate coroutines cannot overwrite each other's fields.
     */
    private val _state: MutableStateFlow<SignInState> = MutableStateFlow(SignInState())
    val state: StateFlow<SignInState> = _state.asStateFlow()

    init {
        // The state starts with the privacy-policy checkbox hidden and shows it only once the region
        // lookup completes.
        setupChinaIfNeeded()
    }

    fun onAction(action: SignInAction) {
        when (action) {
            is SignInAction.OnSignInButtonClicked -> onSignInButtonClicked(
                action.emailRadissonNumber,
                action.password
            )

            is SignInAction.OnForgottenPasswordClicked -> onForgottenPasswordClicked(action.emailRadissonNumber)
            is SignInAction.OnPrivacyPolicyChecked -> onPrivacyPolicyChecked(action.checked)
            SignInAction.OnPrivacyPolicyClicked -> onPrivacyPolicyClicked()
            is SignInAction.OnPartialLinkClicked -> openPartialLink(action.loginParams)
            SignInAction.OnDismissErrorDialog -> dismissErrorDialog()
            SignInAction.ShowNoConnectivityError -> showNoConnectivityError()
        }
    }

    private fun onSignInButtonClicked(emailRadissonNumber: String, password: String) {
        launch {
            // allowSignIn asks the service about the region again on every click. It does not rely
            // on showPrivacyPolicyCheckbox, so the gate applies even if the lookup in init has not
            // finished.
            if (allowSignIn()) {
                signIn(emailRadissonNumber, password)
            } else {
                _state.update { it.copy(showPrivacyPolicyError = true) }
            }
        }
    }

    private fun onForgottenPasswordClicked(emailRadissonNumber: String) {
        router.navigateToForgottenPassword(emailRadissonNumber)
    }

    private fun onPrivacyPolicyChecked(checked: Boolean) {
        // Toggling the checkbox in either direction clears the error flag. The error comes back
        // only on the next blocked sign-in click.
        _state.update {
            it.copy(
                isPrivacyPolicyChecked = checked,
                showPrivacyPolicyError = false
            )
        }
    }

    private fun onPrivacyPolicyClicked() {
        launch {
            _state.update { it.copy(isLoading = true) }

            // getOrNull drops any failure. In that case loading is cleared and no dialog opens,
            // and no error is shown.
            val policy = service.privacyPolicy()
                .getOrNull()

            // Loading is reset before navigating, whether or not a policy was fetched.
            _state.update { it.copy(isLoading = false) }

            policy?.let {
                router.navigateToPolicyDialog(
                    policy = PolicyViewModel(it)
                )
            }
        }
    }

    private fun showNoConnectivityError() {
        _state.update {
            it.copy(
                error = SignInError.NoConnectivity
            )
        }
    }

    private fun dismissErrorDialog() {
        // Setting error to null hides any dialog, including EmptyCredentials and NoConnectivity.
        _state.update { it.copy(error = null) }
    }

    private fun openPartialLink(loginParams: String) {
        router.navigateToBrowser(
            url = languageService.getBaseUrlWithUserLanguage(loginParams)
        )
    }

    protected abstract fun onSignInSuccess(eventData: UserInformationEventData)

    private suspend fun signIn(emailRadissonNumber: String, password: String) {
        // isEmpty only rejects zero-length input, so a single space " " still reaches the service.
        // This check runs only after the privacy gate has passed.
        if (emailRadissonNumber.isEmpty() || password.isEmpty()) {
            _state.update { it.copy(error = SignInError.EmptyCredentials) }
            return
        }

        _state.update { it.copy(isLoading = true) }

        val result = service.signIn(emailRadissonNumber, password)
        result.fold(
            { error ->
                _state.update { it.copy(isLoading = false) }

                // An MFA_CANCELED failure clears loading but sets no error, so the screen returns
                // to idle silently.
                if (error.problem != InternalProblem.MFA_CANCELED) {
                    showError(error, emailRadissonNumber)
                }
            },
            { eventData ->
                _state.update { it.copy(isLoading = false) }
                // Loading is cleared before the subclass hook runs, so the hook sees a settled
                // state.
                onSignInSuccess(eventData)
            }
        )
    }

    // In China the privacy policy must be accepted before signing in.
    private suspend fun allowSignIn(): Boolean {
        val inChina = service.isInChina()
        // Outside China the result is always true, whatever the checkbox says. In China with the
        // box unchecked, privacyNotAccepted is true and sign-in is refused.
        val privacyNotAccepted = inChina && !state.value.isPrivacyPolicyChecked

        return !privacyNotAccepted
    }

    private fun setupChinaIfNeeded() {
        launch {
            if (service.isInChina()) {
                _state.update { it.copy(showPrivacyPolicyCheckbox = true) }
            }
        }
    }

    internal fun showError(
        error: DomainException,
        user: String,
    ) {
        // The first matching branch wins. LOYALTY_FIRST_LOGIN navigates to forgotten password with
        // the entered identifier instead of setting an error. Any unmatched problem falls through
        // to General.
        when {
            error.isApiProblem(ApiProblem.INVALID_CREDENTIALS) -> {
                _state.update { it.copy(error = SignInError.InvalidCredentials) }
            }

            error.isApiProblem(ApiProblem.LOYALTY_FIRST_LOGIN) -> {
                router.navigateToForgottenPassword(user, firstLoginAttempt = true)
            }

            error.isApiProblem(ApiProblem.LOYALTY_USER_CORPORATE_LOGIN_NOT_ALLOWED) -> {
                _state.update { it.copy(error = SignInError.CorporateUser) }
            }

            else -> {
                // General keeps the original exception, so the UI can use its details.
                _state.update { it.copy(error = SignInError.General(error)) }
            }
        }
    }
}
