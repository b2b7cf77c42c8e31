/*
 * Drives a change-email screen. On creation it loads the profile's marketing-email consent. It
 * then validates and submits a new address, and opens the privacy policy dialog through the
 * router. Every outcome is written into one ChangeEmailState flow that the screen observes. Input
 * problems go to emailError, other failures go to error, and the dismiss methods clear the dialog
 * fields once shown.
 */
package com.fenleren.hotels.profile.account_security.viewmodel

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.R
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.validator.Validations
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class ChangeEmailViewModel(
    private val profileService: ProfileService,
    private val router: Router,
    private val policyService: PrivacyPolicyService,
) : ViewModel() {

    private val _state = MutableStateFlow(ChangeEmailState())
    var state: StateFlow<ChangeEmailState> = _state.asStateFlow()

    init {
        launch {
            _state.update { it.copy(isLoading = true) }
            // A failed profile fetch is stored as error and leaves hasOptInOffers null, so null
            // means unknown rather than no consent.
            profileService.getProfile()
                .inlineFlatMap { profile -> Either.Right(profile.marketingEmailsConsent) }
                .fold(
                    { error -> _state.update { it.copy(error = error) } },
                    { consent -> _state.update { it.copy(hasOptInOffers = consent) } }
                )
            // Reset after both fold branches, so loading ends whether the fetch succeeds or fails.
            _state.update { it.copy(isLoading = false) }
        }
    }

    fun openPrivacyPolicy() {
        launch {
            policyService.getPrivacyPolicy(TypePolicy.PRIVACY_POLICY).inlineFlatMap { policy ->
                router.navigateToPolicyDialog(PolicyViewModel(policy.code, policy.title, policy.richDescription))
                Either.Right(Unit)
            }
        }
    }

    fun updateEmail(email: String, marketingConsent: Boolean) {
        launch {
            _state.update { it.copy(isLoading = true) }
            // Invalid input sends no request, and validEmail has already recorded why.
            if (validEmail(email)) {
                // On success the submitted address goes into emailUpdated, which signals the
                // success dialog; failures go to handleUpdateEmailError.
                profileService.updateEmail(email, marketingConsent)
                    .fold(::handleUpdateEmailError) { _state.update { it.copy(emailUpdated = email) } }
            }
            _state.update { it.copy(isLoading = false) }
        }
    }

    private fun validEmail(email: String): Boolean {

        // Checks run in order, so "" yields FieldError.Empty before the format check runs, while a
        // non-empty address the validator rejects yields FormatNotValid.
        val error = when {
            email.isEmpty() -> FieldError.Empty
            !Validations.EMAIL_VALIDATION.isValid(email) -> UpdateEmailError.FormatNotValid
            else -> null
        }
        // Written on every call, so a valid address clears a field error left by an earlier
        // attempt.
        _state.update { it.copy(emailError = error) }
        return error == null
    }

    private fun handleUpdateEmailError(error: DomainException) {
        when {
            // An address already in use is shown as a field error on the input instead of the
            // generic error dialog.
            error.isApiProblem(ApiProblem.EMAIL_ALREADY_IN_USE) ->
                _state.update { it.copy(emailError = UpdateEmailError.AlreadyInUse) }

            else -> _state.update { it.copy(error = error) }
        }
    }

    fun dismissErrorDialog() {
        _state.update { it.copy(error = null) }
    }

    fun dismissSuccessDialog() {
        _state.update { it.copy(emailUpdated = null) }
    }

    /**
     * Screen-specific field errors, each carrying the string resource shown for it.
     */
    sealed class UpdateEmailError(labelId: Int) : FieldError(labelId) {
        data object FormatNotValid : UpdateEmailError(R.string.appChInvalidEmail)
        data object AlreadyInUse : UpdateEmailError(R.string.errLoEmailAlreadyInUse)
    }

    /**
     * error and emailUpdated stay set until dismissErrorDialog or dismissSuccessDialog clears
     * them.
     */
    data class ChangeEmailState(
        val isLoading: Boolean = false,
        val hasOptInOffers: Boolean? = null,
        val error: DomainException? = null,
        val emailError: FieldError? = null,
        val emailUpdated: String? = null,
    )
}
