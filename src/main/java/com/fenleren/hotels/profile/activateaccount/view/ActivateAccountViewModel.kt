/*
 * Backs the account activation form: UI events from the screen pass through onUiEvent into private
 * handlers that write field values, form errors, loading and dialog flags into one immutable
 * ActivateAccountState held in a MutableStateFlow. Fields are validated when they lose focus and
 * again, all together, on Continue. A valid form is sent to ActivateAccountService, and then a
 * sign-in with the rewards number and password follows. Analytics calls to TagManager run
 * alongside each step. The router handles navigation to the policy dialog, back, back with a
 * result, and the account screen.
 */
package com.fenleren.hotels.profile.activateaccount.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.isValidEmail
import com.fenleren.hotels.common.extensions.isValidName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.error.EmailError
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordError
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordStatus
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordVerification
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountInput
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountService
import com.fenleren.hotels.profile.signin.domain.SignInService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

/**
 * The prefilled fields may be null; updatesValuesWithArgs treats null as "nothing to prefill" and
 * marks the prefill as done.
 */
class ActivateAccountViewModel(
    private val prefilledFields: ActivateAccountPrefilledFields?,
    private val privacyPolicyService: PrivacyPolicyService,
    private val activateAccountService: ActivateAccountService,
    private val signInService: SignInService,
    val router: Router,
    private val tagManager: TagManager,
    private val labelManager: LabelManager,
    private val clipboardHelper: ClipboardHelper
) : ViewModel() {

    /**
     * The only mutable copy of the screen state; every handler replaces it through update/copy,
     * and the screen reads it through the read-only state below.
     */
    private val _state = MutableStateFlow(ActivateAccountState())
    val state: StateFlow<ActivateAccountState> = _state.asStateFlow()

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the focus flags
     * below are set; nothing called from here may read those flags.
     */
    init {
        tagManager.addScreenDataLayer(ScreenName.SCREENACTIVATE.title, ScreenCategory.CATEGORYREWARDS.title)
        tagManager.trackView(ScreenName.SCREENACTIVATE.title)
        updatesValuesWithArgs()
    }

    /**
     * Each flag starts false and turns true on the first focus event for its field. Only a later
     * focus-lost event then validates the field, so the first event, whether focus gained or lost,
     * never shows an error.
     */
    private var focusedName by mutableStateOf(false)
    private var focusedLastName by mutableStateOf(false)
    private var focusedEmail by mutableStateOf(false)
    private var focusedPassword by mutableStateOf(false)
    private var focussedRadissonRewards by mutableStateOf(false)
    private var focusedRepeatPassword by mutableStateOf(false)

    /**
     * Routes each UI event to its private handler; only onBack is public outside this dispatcher.
     */
    fun onUiEvent(uiEvent: ActivateAccountUiEvent) {
        when (uiEvent) {
            is ActivateAccountUiEvent.NameChanged -> onNameChanged(uiEvent.name)
            is ActivateAccountUiEvent.NameFocusChanged -> onNameFocusChanged(uiEvent.isFocused)
            is ActivateAccountUiEvent.LastNameChanged -> onLastNameChanged(uiEvent.lastName)
            is ActivateAccountUiEvent.LastNameFocusChanged -> onLastNameFocusChanged(uiEvent.isFocused)
            is ActivateAccountUiEvent.RadissonRewardsChanged -> onRadissonRewardsChanged(uiEvent.radissonRewardsNumber)
            is ActivateAccountUiEvent.RadissonRewardsFocusChanged -> onRadissonRewardsFocusChanged(uiEvent.isFocused)
            is ActivateAccountUiEvent.EmailChanged -> onEmailChanged(uiEvent.email)
            is ActivateAccountUiEvent.EmailFocusChanged -> onEmailFocusChanged(uiEvent.isFocused)
            is ActivateAccountUiEvent.PasswordChanged -> onPasswordChanged(uiEvent.password, uiEvent.repeatPassword)
            is ActivateAccountUiEvent.PasswordFocusChanged -> onPasswordFocusChanged(uiEvent.isFocused)
            is ActivateAccountUiEvent.RepeatPasswordFocusChanged -> onRepeatPasswordFocusChanged(uiEvent.isFocused)
            is ActivateAccountUiEvent.OpenPrivacyPolicy -> onCheckBoxPrivacyPolicyClicked(uiEvent.typePolicy)
            is ActivateAccountUiEvent.Continue -> onContinueWithActivateAccount()
            is ActivateAccountUiEvent.DismissError -> onDismissError()
            is ActivateAccountUiEvent.GoToProfile -> goToProfile()
        }
    }

    /**
     * Builds the input from the current state, validates every field, then submits. Validation
     * runs before the loading guard, so errors are still refreshed while a request is in flight.
     */
    private fun onContinueWithActivateAccount() {
        launch {
            val input = ActivateAccountInput(
                state.value.name,
                state.value.lastName,
                state.value.radissonRewardsNumber,
                state.value.email,
                state.value.password,
                state.value.newsletterCheckbox.isChecked
            )

            if (!validateForm(input)) {
                return@launch
            }

            // Prevents a second submission while the first is loading.
            if (_state.value.loading) return@launch
            _state.update { it.copy(loading = true) }

            when (val activateAccountResult = activateAccountService.activateAccount(input)) {
                is Either.Right -> {
                    _state.update { it.copy(loading = false) }
                    trackEventFormSubmission()

                    // The opt-in event fires only when the newsletter checkbox was ticked at
                    // submission time.
                    if (input.marketingEmailsConsent) {
                        trackEventSuccessfulOptIn()
                    }
                    signInAfterActivate()

                }
                is Either.Left -> {
                    val domainException = activateAccountResult.l
                    _state.update { it.copy(loading = false) }
                    trackEventFormError(domainException.message)

                    // An account that is already active is handled like a success: the code signs
                    // in instead of showing the error.
                    if (domainException.isApiProblem(ApiProblem.ACCOUNT_ALREADY_ACTIVATED)) {
                        signInAfterActivate()
                    } else {
                        // Any other failure is kept in serviceError until a DismissError event
                        // clears it.
                        _state.update { it.copy(serviceError = domainException) }
                    }
                }
            }
        }
    }

    /**
     * Takes the elvis branch only when prefilledFields is null, because update returns Unit and so
     * the let result is never null.
     */
    private fun updatesValuesWithArgs() {
        launch {
            prefilledFields?.let { argsFields -> _state.update { it.applyPrefilledFields(argsFields) } }
                ?: _state.update { it.copy(isPrefillDone = true) }
        }
    }

    /**
     * Signs in with the rewards number and password read from the state, not from the submitted
     * input. By the funktionale fold order, a Left result navigates back with a result and a Right
     * result shows the logged dialog; both clear loading.
     */
    private fun signInAfterActivate() {
        launch {
            _state.update { it.copy(loading = true) }
            val rewardsNumber = state.value.radissonRewardsNumber
            val password = state.value.password
            signInService.signIn(rewardsNumber, password).fold(
                { _ ->
                    _state.update { it.copy(loading = false) }
                    router.goToBackResult()
                },
                { _ ->
                    _state.update { it.copy(loading = false, showLoggedDialog = true) }
                }
            )
        }
    }

    private fun onCheckBoxPrivacyPolicyClicked(typePolicy: TypePolicy) {
        launch {
            // A failed policy lookup is ignored, and no dialog opens.
            when (val policyResult = privacyPolicyService.getPrivacyPolicy(typePolicy)) {
                is Either.Left -> Unit
                is Either.Right -> {
                    val policy = policyResult.r
                    router.navigateToPolicyDialog(PolicyViewModel(policy.code, policy.title, policy.richDescription))
                }
            }
        }
    }

    /**
     * Every validator is called into its own variable before the results are combined, so all
     * field errors are set and tracked in one pass rather than stopping at the first invalid
     * field.
     */
    private fun validateForm(activateAccountInput: ActivateAccountInput): Boolean {
        resetErrors()

        val validPassword = validatePassword()
        val validEmail = validateEmail(activateAccountInput.email)
        val validFirstName = validateFirstName(activateAccountInput.firstName)
        val validLastName = validateLastName(activateAccountInput.lastName)
        val validRadissonRewardsNumber = validateRadissonRewardsNumber(activateAccountInput.rewardsNumber)
        validateCheckboxes()

        return validPassword &&
            validEmail &&
            validFirstName &&
            validLastName &&
            validRadissonRewardsNumber &&
            mandatoryCheckBoxAreSelect()
    }

    /**
     * All three checks must pass. Outside China the cross-border check is always true, so only the
     * terms and privacy boxes count there.
     */
    private fun mandatoryCheckBoxAreSelect(): Boolean {
        return isPrivacyPolicyCheckBoxChecked() && isTermsAndConditionsCheckBox() && isChinaCrossborderCheckBoxChecked()
    }

    /**
     * In China, the single combined terms-of-service-and-privacy checkbox stands in for the terms
     * checkbox, and isPrivacyPolicyCheckBoxChecked uses the same one.
     */
    private fun isTermsAndConditionsCheckBox(): Boolean {
        return (
            if (state.value.isInChina) state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox
            else state.value.termsAndConditionsCheckbox
            ).isChecked
    }

    private fun isPrivacyPolicyCheckBoxChecked(): Boolean {
        return (
            if (state.value.isInChina) state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox
            else state.value.personalDataPrivacyPolicyCheckbox
            ).isChecked
    }

    private fun isChinaCrossborderCheckBoxChecked(): Boolean {
        return if (state.value.isInChina) state.value.chinaCrossBorderDataTransferCheckbox.isChecked
        else true
    }

    /**
     * Replaces all form errors with a fresh ActivateAccountFormErrors, so no error from an earlier
     * attempt survives validation.
     */
    private fun resetErrors() = _state.update { it.copy(formErrors = ActivateAccountFormErrors()) }

    /**
     * Calls validate on every checkbox, including the newsletter box and the China-only ones,
     * whatever the region; only mandatoryCheckBoxAreSelect decides the result.
     */
    private fun validateCheckboxes() {
        state.value.termsAndConditionsCheckbox.validate()
        state.value.personalDataPrivacyPolicyCheckbox.validate()
        state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox.validate()
        state.value.chinaCrossBorderDataTransferCheckbox.validate()
        state.value.newsletterCheckbox.validate()
    }

    private fun onDismissError() {
        _state.update { it.copy(serviceError = null) }
    }

    /**
     * The final call to the no-argument validatePassword overwrites both the password and
     * repeatPassword errors from passwordVerification, so the error left in state is the one
     * derived from that status.
     */
    private fun validatePassword(password: String) {
        _state.update { it.copy(formErrors = it.formErrors.copy(password = null)) }
        if (password.isEmpty()) {
            _state.update { it.copy(formErrors = it.formErrors.copy(password = FieldError.Empty)) }
        }
        validatePassword()
    }

    /**
     * The same pattern as validatePassword(String): the closing validatePassword() sets both
     * password errors from the shared verification.
     */
    private fun validateRepeatPassword(password: String) {
        _state.update { it.copy(formErrors = it.formErrors.copy(repeatPassword = null)) }
        if (password.isEmpty()) {
            _state.update { it.copy(formErrors = it.formErrors.copy(repeatPassword = FieldError.Empty)) }
        }
        validatePassword()
    }

    private fun onNameChanged(value: String) {
        _state.update { it.copy(name = value) }
    }

    /**
     * Example: focus gained sets focusedName; a later focus lost then validates the current name.
     */
    private fun onNameFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedName) {
            validateFirstName(state.value.name)
        } else {
            focusedName = true
        }
    }

    private fun onLastNameChanged(value: String) {
        _state.update { it.copy(lastName = value) }
    }

    private fun onLastNameFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedLastName) {
            validateLastName(state.value.lastName)
        } else {
            focusedLastName = true
        }
    }

    private fun onEmailChanged(email: String) {
        _state.update { it.copy(email = email) }
    }

    private fun onEmailFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedEmail) {
            validateEmail(state.value.email)
        } else {
            focusedEmail = true
        }
    }

    /**
     * Clears the clipboard only when its text appears in either password field.
     */
    private fun onPasswordChanged(password: String, repeatPassword: String) {
        // Clear the clipboard once its content has been pasted into a password field
        clipboardHelper.getText()?.takeIf { clipboardText ->
            password.contains(clipboardText) || repeatPassword.contains(clipboardText)
        }?.run { clipboardHelper.clear() }

        // Both values are stored before updatePassword, because the verification is built from
        // state.value.
        _state.update { it.copy(password = password, repeatPassword = repeatPassword) }
        updatePassword()
    }

    /**
     * Rebuilds the verification from the stored password and repeat password after each change, so
     * validatePassword() always sees the latest pair.
     */
    private fun updatePassword() {
        _state.update {
            it.copy(
                passwordVerification = JoinPasswordVerification(
                    state.value.password,
                    state.value.repeatPassword
                )
            )
        }
    }

    private fun onPasswordFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedPassword) {
            validatePassword(state.value.password)
        } else {
            focusedPassword = true
        }
    }
    private fun onRadissonRewardsChanged(radissonRewardsNumber: String) {
        _state.update { it.copy(radissonRewardsNumber = radissonRewardsNumber) }
    }

    private fun onRadissonRewardsFocusChanged(isFocused: Boolean) {
        if (!isFocused && focussedRadissonRewards) {
            validateRadissonRewardsNumber(state.value.radissonRewardsNumber)
        } else {
            focussedRadissonRewards = true
        }
    }
    private fun onRepeatPasswordFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedRepeatPassword) {
            validateRepeatPassword(state.value.repeatPassword)
        } else {
            focusedRepeatPassword = true
        }
    }

    /**
     * The default condition is isValidName, so the rewards number is also checked with the name
     * rule. Empty input gives FieldError.Empty before the condition runs; a failing condition
     * gives FormatNotValid; otherwise null, and the result is true only for null.
     */
    private fun validateField(
        value: String,
        condition: (String) -> Boolean = { isValidName(value) },
        updateError: (FieldError?) -> Unit
    ): Boolean {
        val error = when {
            value.isEmpty() -> FieldError.Empty
            !condition(value) -> FieldError.FormatNotValid
            else -> null
        }
        updateError(error)
        return error == null
    }

    /**
     * The error is cleared first, and then updateError writes the new error or null and tracks the
     * "name" key only when there is an error.
     */
    private fun validateFirstName(name: String): Boolean {
        _state.update { it.copy(formErrors = it.formErrors.copy(name = null)) }
        return validateField(name, updateError = { error ->
            if (error != null) trackFormErrorDataLayer("name")
            _state.update { it.copy(formErrors = it.formErrors.copy(name = error)) }
        })
    }

    /**
     * The same flow as validateFirstName, writing lastName and tracking "last_name".
     */
    private fun validateLastName(name: String): Boolean {
        _state.update { it.copy(formErrors = it.formErrors.copy(lastName = null)) }
        return validateField(name, updateError = { error ->
            if (error != null) trackFormErrorDataLayer("last_name")
            _state.update { it.copy(formErrors = it.formErrors.copy(lastName = error)) }
        })
    }

    /**
     * The same flow as validateFirstName, writing rewardsNumber and tracking "rewards_number".
     */
    private fun validateRadissonRewardsNumber(name: String): Boolean {
        _state.update { it.copy(formErrors = it.formErrors.copy(rewardsNumber = null)) }
        return validateField(name, updateError = { error ->
            if (error != null) trackFormErrorDataLayer("rewards_number")
            _state.update { it.copy(formErrors = it.formErrors.copy(rewardsNumber = error)) }
        })
    }

    /**
     * Empty input gives FieldError.Empty and a bad format gives EmailFormatNotValid; both track
     * "email". The result is written directly, with no clearing step first.
     */
    private fun validateEmail(email: String): Boolean {
        val error = when {
            email.isEmpty() -> {
                trackFormErrorDataLayer("email")
                FieldError.Empty
            }
            !isValidEmail(email) -> {
                trackFormErrorDataLayer("email")
                EmailError.EmailFormatNotValid
            }
            else -> null
        }
        _state.update { it.copy(formErrors = it.formErrors.copy(email = error)) }
        return error == null
    }

    /**
     * The verification status is computed twice, once for each error. Example: NotSamePassword
     * leaves the password error null, sets the repeat error to NotSamePassword and returns false.
     * Empty sets both errors to FieldError.Empty and tracks "password" twice.
     */
    private fun validatePassword(): Boolean {
        var passwordError = when(state.value.passwordVerification.status(labelManager)) {
            JoinPasswordStatus.Empty -> {
                trackFormErrorDataLayer("password")
                FieldError.Empty
            }
            JoinPasswordStatus.NotValid -> {
                trackFormErrorDataLayer("repeat_password")
                JoinPasswordError.InvalidPassword
            }
            JoinPasswordStatus.FormatNotValid -> {
                trackFormErrorDataLayer("password")
                JoinPasswordError.InvalidPassword
            }
            else -> null
        }
        // Only Empty, NotSamePassword and EmptyRepeat set a repeat-password error; any other
        // status leaves it null.
        var repeatPasswordError = when(state.value.passwordVerification.status(labelManager)) {
            JoinPasswordStatus.Empty -> {
                trackFormErrorDataLayer("password")
                FieldError.Empty
            }
            JoinPasswordStatus.NotSamePassword -> {
                trackFormErrorDataLayer("repeat_password")
                JoinPasswordError.NotSamePassword
            }
            JoinPasswordStatus.EmptyRepeat -> {
                trackFormErrorDataLayer("repeat_password")
                FieldError.Empty
            }
            else -> null
        }

        // Both errors are written in one update so the two fields never show a half-updated pair.
        _state.update { it.copy(formErrors = it.formErrors.copy(password = passwordError, repeatPassword = repeatPasswordError)) }
        return passwordError == null && repeatPasswordError == null
    }

    /**
     * Like every tracking helper here, it sends the event and then calls removeFormDataLayer.
     */
    private fun trackEventSuccessfulOptIn() {
        tagManager.trackEvent(TealiumEventsTitle.SUCCESSFUL_OPT_IN.title)
        tagManager.removeFormDataLayer()
    }

    private fun trackEventFormSubmission() {
        tagManager.trackEvent(TealiumEventsTitle.FORM_SUBMISSION.title)
        tagManager.removeFormDataLayer()
    }

    /**
     * Reports a service failure with the exception message, or an empty value when the message is
     * null.
     */
    private fun trackEventFormError(message: String?) {
        val params = HashMap<String, String>()
        params["form_name"] = "rewards_activate_account_form"
        params["form_error_value"] = message ?: ""
        tagManager.trackEvent(TealiumEventsTitle.FORM_ERROR.title, params)
        tagManager.removeFormDataLayer()
    }

    /**
     * Despite the parameter name, the callers pass the field key, such as "email", as
     * form_error_value.
     */
    private fun trackFormErrorDataLayer(error: String?) {
        val params = HashMap<String, String>()
        params["form_name"] = "rewards_activate_account_form"
        params["form_error_value"] = error ?: ""
        tagManager.trackEvent(TealiumEventsTitle.FORM_ERROR.title, params)
        tagManager.removeFormDataLayer()
    }

    private fun goToProfile() {
        router.navigateToMyAccount()
    }

    /**
     * The abandonment event is tracked before leaving the screen.
     */
    fun onBack() {
        tagManager.trackEvent(TealiumEventsTitle.FORM_ABANDONMENT.title)
        router.goToBack()
    }

}
