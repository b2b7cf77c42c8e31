/*
 * Drives the loyalty join form by loading benefits, languages, countries and region flags into one
 * JoinState flow, sending each UI JoinAction to a handler that edits or validates that state, and
 * submitting the form. Submission runs validateForm over the fields, checks the email domain, then
 * enrolls and fires analytics, or, when the member already exists, publishes the email through
 * navigateToEnroll. A field is validated when it loses focus, but only after it has been focused
 * once. Every change goes through _state.update copies, and several handlers read state.value
 * right after an update, so the order of those steps matters.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.airship.RhgAppLogin
import com.fenleren.hotels.china.domain.ChinaRegionService
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.FormAnalyticsEntity
import com.fenleren.hotels.common.analytics.firebase.SignupMethod
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.isValidEmail
import com.fenleren.hotels.common.extensions.isValidName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.error.EmailError
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.joinrewardsloyalty.analytics.JoinScreenEvent
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollWithPasswordInput
import com.fenleren.hotels.joinrewardsloyalty.domain.JoinService
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordError
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordStatus
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordVerification
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.transliteration.domain.TransliterationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

/**
 * Takes its services, routers and analytics collaborators through the constructor;
 * originPropertyId and refererId are tracked with the screen event and copied into the enrollment
 * request, and mainRouter may be null, which changes where goToProfile leads.
 */
class JoinViewModel(
    internal val service: JoinService,
    private val privacyPolicyService: PrivacyPolicyService,
    private val chinaRegionService: ChinaRegionService,
    private val transliterationService: TransliterationService,
    private val settingsService: SettingsService,
    private val router: Router,
    private val mainRouter: MainRouter?,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    private val originPropertyId: String?,
    private val refererId: String?,
    private val clipboardHelper: ClipboardHelper,
    private val labelManager: LabelManager,
) : ViewModel() {

    /**
     * Single source of truth for the screen; every handler replaces it with a copied JoinState
     * instead of mutating fields in place.
     */
    private val _state = MutableStateFlow(JoinState())

    /**
     * Read-only view for the UI; internal code also reads state.value to get the latest snapshot
     * right after an update.
     */
    val state = _state.asStateFlow()

    /**
     * Holds the email of an already-registered member; null means there is nothing to navigate to.
     * As a StateFlow it keeps its value, so a collector that subscribes again sees it until
     * resetNavigateToEnroll clears it.
     */
    private val _navigateToEnroll = MutableStateFlow<String?>(null)
    val navigateToEnroll = _navigateToEnroll.asStateFlow()

    /**
     * Focus flags for the text fields. Each starts false and becomes true on the first focus event
     * of any kind, so the first blur only arms the flag and validation starts with the blur after
     * that. They are private and only gate validation.
     */
    private var focusedName: Boolean by mutableStateOf(false)
    private var focusedLastName: Boolean by mutableStateOf(false)
    private var focusedNameTransliterated: Boolean by mutableStateOf(false)
    private var focusedLastNameTransliterated: Boolean by mutableStateOf(false)
    private var focusedPassword: Boolean by mutableStateOf(false)
    private var focusedRepeatPassword: Boolean by mutableStateOf(false)

    init {
        // The screen view is tracked once per view model instance, before any data is loaded.
        tagManager.createAndTrack(
            JoinScreenEvent,
            JoinScreenEvent.Data(
                originPropertyId = originPropertyId,
                refererId = refererId
            )
        )
        // These loads run in sequence in one coroutine. getBenefits starts its own coroutine and
        // returns at once. A failure in languages or countries only sets serviceError and does not
        // stop the later steps, and a countries error replaces a languages error.
        launch {
            getBenefits()
            getLanguages()
            getCountries()
            initTransliteration()
            initChina()
        }
    }

    /**
     * Single entry point from the UI; each action maps to one private handler, and the when must
     * name every JoinAction subtype to compile if it is sealed.
     */
    fun onAction(action: JoinAction) {
        when (action) {
            is JoinAction.NameChanged -> onNameChanged(action.name)
            is JoinAction.NameFocusChanged -> onNameFocusChanged(action.isFocused)
            is JoinAction.LastNameChanged -> onLastNameChanged(action.lastName)
            is JoinAction.LastNameFocusChanged -> onLastNameFocusChanged(action.isFocused)
            is JoinAction.NameTransliteratedChanged -> onNameTransliteratedChanged(action.name)
            is JoinAction.NameTransliteratedFocusChanged -> onNameTransliteratedFocusChanged(action.isFocused)
            is JoinAction.LastNameTransliteratedChanged -> onLastNameTransliteratedChanged(action.lastName)
            is JoinAction.LastNameTransliteratedFocusChanged -> onLastNameTransliteratedFocusChanged(action.isFocused)
            is JoinAction.CountryChanged -> onCountryChanged(action.country)
            is JoinAction.LanguageChanged -> onLanguageChanged(action.language)
            is JoinAction.TelephoneChanged -> onTelephoneChanged(action.telephone)
            is JoinAction.TelephoneFocusChanged -> onTelephoneFocusChanged(action.isFocused)
            is JoinAction.PasswordChanged -> onPasswordChanged(action.password, action.repeatPassword)
            is JoinAction.PasswordFocusChanged -> onPasswordFocusChanged(action.isFocused)
            is JoinAction.RepeatPasswordFocusChanged -> onRepeatPasswordFocusChanged(action.isFocused)
            is JoinAction.EmailChanged -> onEmailChanged(action.email)
            is JoinAction.EmailFocusChanged -> onEmailFocusChanged(action.isFocused)
            is JoinAction.Join -> join(action.onClose)
            is JoinAction.DismissError -> dismissErrorDialog()
            is JoinAction.GoToProfile -> goToProfile(action.onClose)
            is JoinAction.OpenPrivacyPolicy -> navigateToPolicyDialog(action.typePolicy)
        }
    }

    private suspend fun initChina() {
        // Sets isInChina, which later decides which consent checkboxes are mandatory in
        // validateForm.
        _state.update { it.copy(isInChina = chinaRegionService.isInChina()) }
    }

    private suspend fun initTransliteration() {
        // Controls whether the UI shows the transliterated name fields whose blur handlers copy
        // converted text into name and lastName.
        _state.update { it.copy(shouldShowTransliteratedFields = transliterationService.shouldShowTransliterationFields()) }
    }

    private suspend fun getBenefits() {
        // The nested launch keeps the benefits call from blocking the language and country loads
        // in init; loadingBenefits is set first so the UI can show a loader until the result
        // arrives in the same update that clears it.
        launch {
            _state.update { it.copy(loadingBenefits = true) }
            _state.update { it.copy(benefits = service.getEnrollmentBenefits(), loadingBenefits = false) }
        }
    }

    private suspend fun getLanguages() {
        // fold handles the Either: Left stores the error for the dialog, Right stores the
        // languages sorted by name for the picker.
        service.getLanguages().fold(
            { e -> _state.update { it.copy(serviceError = e) } },
            { languages -> _state.update { it.copy(languages = languages.sortedBy { language -> language.name }) } }
        )
    }

    private suspend fun getCountries() {
        // Same pattern as getLanguages; countries are sorted by name before they reach the state.
        service.getAvailableCountries().fold(
            { e -> _state.update { it.copy(serviceError = e) } },
            { countries -> _state.update { it.copy(countries = countries.sortedBy { country -> country.name }) } }
        )
    }

    private fun validateTelephone() {
        // Clears only the phone error after each telephone edit; no phone check is done here or in
        // validateForm.
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(phoneError = null),
            )
        }
    }

    private fun updatePassword() {
        // Rebuilds the verification from the current state, so it must run after password and
        // repeatPassword are written or it would compare stale values.
        _state.update { it.copy(passwordVerification = JoinPasswordVerification(state.value.password, state.value.repeatPassword)) }
    }

    private fun join(onClose: () -> Unit) {
        launch {
            // A missing country or language becomes an empty string, which validateField then
            // reports as FieldError.Empty; for example, with no country chosen countryCode is
            // empty, countryError becomes Empty and join returns before any network call.
            val enrollWithPasswordInput = EnrollWithPasswordInput(
                firstName = state.value.name,
                lastName = state.value.lastName,
                email = state.value.email,
                countryCode = state.value.country?.code.orEmpty(),
                language = state.value.language?.code.orEmpty(),
                password = state.value.password,
                phoneNumber = state.value.telephone,
                marketingEmailsConsent = state.value.radissonNewsletterCheckbox.isChecked
            )
            // Validation fails before loading is set, so an invalid form never shows the loader.
            if (!validateForm(enrollWithPasswordInput)) {
                return@launch
            }
            _state.update { it.copy(loading = true) }

            // The email domain is checked before enrolling; a Left shows the error dialog and
            // skips enroll entirely.
            when (val domainStatus = service.getEmailDomainStatus(enrollWithPasswordInput.email)) {
                is Either.Left -> {
                    _state.update { it.copy(serviceError = domainStatus.l) }
                }
                is Either.Right -> enroll(enrollWithPasswordInput, onClose)
            }
            // loading is cleared after either branch of the domain check.
            _state.update { it.copy(loading = false) }
        }
    }

    private suspend fun enroll(enrollWithPasswordInput: EnrollWithPasswordInput, onClose: () -> Unit) {
        // The form data layer is added before the request so that both trackEventFormSubmission
        // and trackFormErrorDataLayer find it; both remove it afterwards.
        addFormDataLayer(enrollWithPasswordInput.countryCode)
        val enrollInput = enrollWithPasswordInput.copy(
            originPropertyId = originPropertyId,
            memberReferer = refererId
        )
        // The result is destructured into an error part and a success part, and each is handled on
        // its own, so the success branch and the error branch are both checked after the call.
        val (throwable, result) = service.enrollWithPassword(enrollInput)
        // On success the analytics calls run in this order, then showLogged switches the UI to the
        // logged-in view.
        if (result != null) {
            addUserInfoAnalytics()
            trackEventFormSubmission()
            analyticsManager.trackSignUp(SignupMethod.FORM)
            RhgAppLogin().track()
            _state.update { it.copy(showLogged = true) }
            // This runs in its own coroutine, so showLogged is already true and the join coroutine
            // does not wait for it.
            sendUserDataIfRussian(enrollWithPasswordInput)
        }
        if (throwable != null) {
            trackFormErrorDataLayer(throwable.message)
            // An existing-member problem is not shown as an error: the email is published for
            // navigation to the sign-in flow and the screen is closed; any other error goes to the
            // error dialog.
            if (throwable.isApiProblem(ApiProblem.LOYALTY_MEMBER_EXISTS)) {
                _navigateToEnroll.value = enrollWithPasswordInput.email
                onClose()
            } else {
                _state.update { it.copy(serviceError = throwable) }
            }
        }
    }

    /**
     * Called by the observer of navigateToEnroll with the published email.
     */
    fun navigateToEnroll(email: String) {
        router.navigateToEnrollSignInExist(email)
    }

    /**
     * Clears the published email after it is handled, so the same navigation is not triggered
     * again.
     */
    fun resetNavigateToEnroll() {
        _navigateToEnroll.value = null
    }

    private fun addFormDataLayer(countryCode: String) {
        // The form name here matches the one used in trackFormErrorDataLayer, so submission and
        // error events refer to the same form.
        val formDataLayer =
            FormAnalyticsEntity(
                formName = "rewards_join_b2c_form",
                formCountryIsoCode = countryCode
            )
        tagManager.addFormDataLayer(formDataLayer)
    }

    private fun sendUserDataIfRussian(enrollWithPasswordInput: EnrollWithPasswordInput) {
        // Delegates to the two-argument function of the same name, passing this view model, inside
        // a new coroutine.
        launch { sendUserDataIfRussian(enrollWithPasswordInput, this@JoinViewModel) }
    }

    private fun trackEventFormSubmission() {
        // Sends the submission event and then drops the form data layer added in enroll.
        tagManager.trackEvent(TealiumEventsTitle.FORM_SUBMISSION.title)
        tagManager.removeFormDataLayer()
    }

    private suspend fun addUserInfoAnalytics() {
        // The right projection runs the block only when user data loads; a Left is ignored, so
        // enrollment still succeeds without the enrollment-successful event.
        service.getUserData().right().map { userInfo ->
            tagManager.addEventData(userInfo)
            tagManager.trackEventWithGenericKeys(TealiumEventsTitle.ENROLLMENT_SUCCESSFUL.title)
            tagManager.removeUserInfoLoggedDataLayer()
        }
    }

    private fun trackFormErrorDataLayer(message: String?) {
        val data = HashMap<String, String>()
        data["form_name"] = "rewards_join_b2c_form"
        // A null message is sent as an empty string so the map always holds both keys; the data
        // layer is removed after every error event, including each failing field during
        // validation.
        data["form_error_value"] = message ?: ""
        tagManager.trackEvent(TealiumEventsTitle.FORM_ERROR.title, data)
        tagManager.removeFormDataLayer()
    }

    private fun validateForm(enrollWithPasswordInput: EnrollWithPasswordInput): Boolean {
        // Errors are cleared first so a field fixed since the last attempt does not keep its old
        // message.
        resetErrors()
        // Each validator is stored in its own val instead of being chained with &&, so every field
        // runs and shows its error at once instead of stopping at the first failure.
        // Transliterated names and telephone are not checked here.
        val passwordValid = validatePassword()
        val emailValid = validateEmail(enrollWithPasswordInput.email)
        val firstNameValid = validateFirstName(enrollWithPasswordInput.firstName)
        val lastNameValid = validateLastName(enrollWithPasswordInput.lastName)
        val languageValid = validateLanguage(enrollWithPasswordInput.language)
        val countryValid = validateCountry(enrollWithPasswordInput.countryCode)
        // Called for its side effect on the checkbox state; the pass or fail result comes from
        // mandatoryCheckBoxAreSelect.
        validateCheckboxes()
        return passwordValid && emailValid && firstNameValid && lastNameValid &&
            languageValid && countryValid && mandatoryCheckBoxAreSelect()
    }

    private fun validateCheckboxes() {
        state.value.termsAndConditionsCheckbox.validate()
        state.value.personalDataPrivacyPolicyCheckbox.validate()
        state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox.validate()
        state.value.chinaCrossBorderDataTransferCheckbox.validate()
    }

    /**
     * In China, the single China terms-and-privacy checkbox satisfies both the terms and the
     * privacy checks, and cross-border consent is also required. Outside China the separate terms
     * and privacy checkboxes are required and cross-border counts as true.
     */
    private fun mandatoryCheckBoxAreSelect() =
        isPrivacyPolicyCheckBoxChecked() &&
            isTermsAndConditionsCheckBox() &&
            isChinaCrossborderCheckBoxChecked()

    private fun isTermsAndConditionsCheckBox() =
        if (state.value.isInChina) {
            state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox
        } else {
            state.value.termsAndConditionsCheckbox
        }.isChecked

    private fun isPrivacyPolicyCheckBoxChecked() =
        if (state.value.isInChina) {
            state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox
        } else {
            state.value.personalDataPrivacyPolicyCheckbox
        }.isChecked

    // Cross-border consent is only mandatory inside China
    private fun isChinaCrossborderCheckBoxChecked() =
        if (state.value.isInChina) state.value.chinaCrossBorderDataTransferCheckbox.isChecked else true

    private fun resetErrors() {
        // Replaces the whole error set with a default FormErrors, clearing every field at once.
        _state.update {
            it.copy(
                formErrors = FormErrors()
            )
        }
    }

    /**
     * Reads the verification status twice: the first when sets the password error, the second sets
     * the repeat-password error, and each non-matching status leaves that error null. An Empty
     * status sets both errors to Empty and tracks two error events. A NotSamePassword status
     * leaves the password valid and marks only the repeat field.
     */
    private fun validatePassword(): Boolean {
        var errorPassword: FieldError? = null
        var errorRepeatPassword: FieldError? = null

        when (state.value.passwordVerification.status(labelManager)) {
            JoinPasswordStatus.Empty -> {
                trackFormErrorDataLayer("password")
                errorPassword = FieldError.Empty
            }

            JoinPasswordStatus.NotValid -> {
                trackFormErrorDataLayer("password")
                errorPassword = JoinPasswordError.InvalidPassword
            }

            JoinPasswordStatus.FormatNotValid -> {
                trackFormErrorDataLayer("password")
                errorPassword = JoinPasswordError.InvalidPassword
            }

            else -> {
                errorPassword = null
            }
        }

        when (state.value.passwordVerification.status(labelManager)) {
            JoinPasswordStatus.Empty -> {
                trackFormErrorDataLayer("password")
                errorRepeatPassword = FieldError.Empty
            }

            JoinPasswordStatus.NotSamePassword -> {
                trackFormErrorDataLayer("repeat_password")
                errorRepeatPassword = JoinPasswordError.NotSamePassword
            }
            JoinPasswordStatus.EmptyRepeat -> {
                trackFormErrorDataLayer("repeat_password")
                errorRepeatPassword = FieldError.Empty
            }
            else -> {
                errorRepeatPassword = null
            }
        }

        // Both errors are written in one update, so this overwrites anything set earlier for these
        // two fields.
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    passwordError = errorPassword,
                    repeatPasswordError = errorRepeatPassword
                )
            )
        }
        return errorPassword == null && errorRepeatPassword == null
    }

    /**
     * Blur handler for the password field. The Empty set here is replaced by the call to
     * validatePassword, which rewrites both password errors from the verification status.
     */
    private fun validatePassword(password: String) {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    passwordError = null
                )
            )
        }
        if (password.isEmpty()) {
            _state.update { it.copy(formErrors = it.formErrors.copy(passwordError = FieldError.Empty)) }
        }
        validatePassword()
    }

    /**
     * Blur handler for the repeat field, built like validatePassword(String); the final errors
     * come from the status-based validatePassword.
     */
    private fun validateRepeatPassword(repeatPassword: String) {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    repeatPasswordError = null,
                )
            )
        }
        if (repeatPassword.isEmpty()) {
            _state.update { it.copy(formErrors = it.formErrors.copy(repeatPasswordError = FieldError.Empty)) }
        }
        validatePassword()
    }

    private fun validateEmail(email: String): Boolean {
        // Empty takes precedence over format, so an empty address reports Empty and not
        // EmailFormatNotValid; one error event is tracked only when an error exists.
        val error =
            when {
                email.isEmpty() -> FieldError.Empty
                !email.isValidEmail() -> EmailError.EmailFormatNotValid
                else -> null
            }

        if (error != null) trackFormErrorDataLayer("email")
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(emailError = error)
            )
        }
        return error == null
    }

    /**
     * Shared check for text fields: empty gives Empty, a failed condition gives FormatNotValid,
     * and otherwise null. updateError always runs, even with null, so a field that becomes valid
     * has its error cleared. The result is true only when there is no error.
     */
    private fun validateField(
        value: String,
        condition: (String) -> Boolean = { it.isValidName() },
        updateError: (FieldError?) -> Unit // Function to update the specific field error
    ): Boolean {
        val error =
            when {
                value.isEmpty() -> FieldError.Empty
                !condition(value) -> FieldError.FormatNotValid
                else -> null
            }
        updateError(error)

        return error == null
    }

    private fun validateFirstName(firstName: String): Boolean {
        // The clear here is followed by validateField, which writes the final error for this
        // field, valid or not.
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    firstNameError = null
                )
            )
        }
        return validateField(firstName) { error ->
            _state.update {
                it.copy(
                    formErrors =
                        it.formErrors.copy(
                            firstNameError = error
                        )
                )
            }
        }
    }

    /**
     * Same as validateFirstName, but writes lastNameError.
     */
    private fun validateLastName(lastName: String): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    lastNameError = null
                )
            )
        }
        return validateField(lastName) { error ->
            _state.update {
                it.copy(
                    formErrors =
                        it.formErrors.copy(
                            lastNameError = error
                        )
                )
            }
        }
    }

    /**
     * Uses the same name rule as the plain name fields and writes firstNameTransliteratedError; it
     * is reached only from the transliterated field's blur handler.
     */
    private fun validateFirstNameTransliterated(firstNameTransliterated: String): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    firstNameTransliteratedError = null
                )
            )
        }
        return validateField(
            firstNameTransliterated,
            condition = { it.isValidName() },
            updateError = { error ->
                _state.update {
                    it.copy(
                        formErrors =
                            it.formErrors.copy(
                                firstNameTransliteratedError = error
                            )
                    )
                }
            }
        )
    }

    /**
     * Mirrors validateFirstNameTransliterated for the last name.
     */
    private fun validateLastNameTransliterated(lastNameTransliterated: String): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    lastNameTransliteratedError = null
                )
            )
        }
        return validateField(
            lastNameTransliterated,
            condition = { it.isValidName() },
            updateError = { error ->
                _state.update {
                    it.copy(
                        formErrors =
                            it.formErrors.copy(
                                lastNameTransliteratedError = error
                            )
                    )
                }
            }
        )
    }

    /**
     * Receives the country code, not the display name, and checks it with the default isValidName
     * condition.
     */
    private fun validateCountry(country: String): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    countryError = null
                )
            )
        }
        return validateField(country) { error ->
            _state.update {
                it.copy(
                    formErrors =
                        it.formErrors.copy(
                            countryError = error
                        )
                )
            }
        }
    }

    private fun validateLanguage(language: String): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(
                    languageError = null
                )
            )
        }
        // The condition is isNotEmpty, and empty input is already caught as Empty, so this field
        // can only ever report Empty and never FormatNotValid.
        return validateField(language, condition = { it.isNotEmpty() }) { error ->
            _state.update {
                it.copy(
                    formErrors =
                        it.formErrors.copy(
                            languageError = error
                        )
                )
            }
        }
    }

    private fun goToProfile(onClose: () -> Unit) {
        // With a main router the app goes to the profile root and closes this screen. Without one
        // it falls back to the home flow, which does not call onClose.
        if (mainRouter != null) {
            mainRouter.navigateToProfileRoot(true)
            onClose()
        } else {
            navigateToHomeAndSaveFirstLauncher()
        }
    }

    private fun navigateToPolicyDialog(typePolicy: TypePolicy) {
        launch {
            _state.update { it.copy(loading = true) }
            // A failed fetch resets the loader and shows the error; the dialog opens only when the
            // policy loads.
            val policy = try {
                // getOrThrow turns a failed result into a thrown exception; only DomainException
                // is caught here.
                privacyPolicyService.getPrivacyPolicy(typePolicy).getOrThrow()
            } catch (e: DomainException) {
                _state.update { it.copy(loading = false, serviceError = e) }
                return@launch
            }
            _state.update { it.copy(loading = false) }
            router.navigateToPolicyDialog(PolicyViewModel(policy))
        }
    }

    private fun dismissErrorDialog() {
        _state.update { it.copy(serviceError = null) }
    }

    private fun navigateToHomeAndSaveFirstLauncher() {
        launch {
            // Home navigation happens only when the settings load; on a Left nothing is saved and
            // the user stays on this screen.
            val setting = settingsService.getSettingsPreference()
            if (setting is Either.Right) {
                // firstLauncher is saved as false before navigating, so the next start is not
                // treated as a first launch.
                settingsService.saveSettingsPreferences(setting.r.copy(firstLauncher = false))
                router.navigateToHomeClear()
            }
        }
    }

    private fun onNameChanged(name: String) {
        _state.update { it.copy(name = name) }
    }

    private fun onNameFocusChanged(isFocused: Boolean) {
        // Validates on blur only after the field has been focused before; any other event just
        // arms the flag.
        if (!isFocused && focusedName) {
            validateFirstName(state.value.name)
        } else {
            focusedName = true
        }
    }

    private fun onLastNameChanged(lastName: String) {
        _state.update { it.copy(lastName = lastName) }
    }

    private fun onLastNameFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedLastName) {
            validateLastName(state.value.lastName)
        } else {
            focusedLastName = true
        }
    }

    private fun onNameTransliteratedChanged(name: String) {
        _state.update { it.copy(nameTransliterated = name) }
    }

    private fun onNameTransliteratedFocusChanged(isFocused: Boolean) {
        // On blur the transliterated input is validated, then converted in a coroutine, and the
        // result overwrites name. The name field can change after this handler returns.
        if (!isFocused && focusedNameTransliterated) {
            val nameTransliterated = state.value.nameTransliterated
            validateFirstNameTransliterated(nameTransliterated)
            transliterate(nameTransliterated) { transliterated ->
                _state.update {
                    it.copy(
                        name = transliterated
                    )
                }
            }
        } else {
            focusedNameTransliterated = true
        }
    }

    private fun onLastNameTransliteratedChanged(name: String) {
        _state.update { it.copy(lastNameTransliterated = name) }
    }

    private fun onLastNameTransliteratedFocusChanged(isFocused: Boolean) {
        // Same flow as the first-name version, with the result written into lastName.
        if (!isFocused && focusedLastNameTransliterated) {
            val lastNameTransliterated = state.value.lastNameTransliterated
            validateLastNameTransliterated(lastNameTransliterated)
            transliterate(lastNameTransliterated) { transliterated ->
                _state.update {
                    it.copy(
                        lastName = transliterated
                    )
                }
            }
        } else {
            focusedLastNameTransliterated = true
        }
    }

    private fun onCountryChanged(country: Country?) {
        // A null country leaves the previous selection in state, but the validation below still
        // runs with an empty code, so countryError becomes Empty.
        if (country != null) {
            _state.update { it.copy(country = country) }
            // The phone country code is filled from the country only when it is still empty, so a
            // code the user already chose is kept.
            if (state.value.telephone.countryCode.isEmpty()) {
                _state.update {
                    val phone = it.telephone
                    it.copy(
                        telephone = phone.copy(
                            countryCode = country.code
                        )
                    )
                }
            }
        }
        validateCountry(country?.code.orEmpty())
    }

    private fun onLanguageChanged(language: LoyaltyLanguage?) {
        // A null language keeps the previous one, and validation reads the name from state, so a
        // null after a valid choice still passes.
        if (language != null) {
            _state.update { it.copy(language = language) }
        }
        validateLanguage(state.value.language?.name.orEmpty())
    }

    private fun onTelephoneChanged(telephone: Telephone) {
        _state.update { it.copy(telephone = telephone) }
        validateTelephone()
    }

    private fun onTelephoneFocusChanged(isFocused: Boolean) {
        _state.update { it.copy(focusedTelephone = isFocused) }
    }

    private fun onEmailChanged(email: String) {
        _state.update { it.copy(email = email) }
    }

    private fun onEmailFocusChanged(isFocused: Boolean) {
        // Unlike the other fields, email keeps its focus flag in state: it validates on blur after
        // a focused state and then stores the new focus value.
        if (!isFocused && state.value.focusedEmail) {
            validateEmail(state.value.email)
        }
        _state.update { it.copy(focusedEmail = isFocused) }
    }

    private fun onPasswordChanged(password: String, repeatPassword: String) {
        val clipboardText = clipboardHelper.getText()

        // If either password field contains the current clipboard text, the clipboard is cleared,
        // which removes a pasted password from it.
        if (clipboardText != null && (password.contains(clipboardText) || repeatPassword.contains(clipboardText))) {
            clipboardHelper.clear()
        }
        // The state is written before updatePassword, which reads these values back from state.
        _state.update { it.copy(password = password, repeatPassword = repeatPassword) }
        updatePassword()
    }

    private fun onPasswordFocusChanged(isFocused: Boolean) {
        // First focus event only arms the flag; later blurs run the full password check.
        if (!isFocused && focusedPassword) {
            validatePassword(state.value.password)
        } else {
            focusedPassword = true
        }
    }

    private fun onRepeatPasswordFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedRepeatPassword) {
            validateRepeatPassword(state.value.repeatPassword)
        } else {
            focusedRepeatPassword = true
        }
    }

    private fun transliterate(value: String, onSuccess: (String) -> Unit) {
        launch {
            // Sends a one-element list and uses the first result; if no result comes back, nothing
            // is written and the field keeps its old value.
            val (_, transliterated) = transliterationService.transliterate(listOf(value))
            transliterated?.let { onSuccess(it.first()) }
        }
    }
}
