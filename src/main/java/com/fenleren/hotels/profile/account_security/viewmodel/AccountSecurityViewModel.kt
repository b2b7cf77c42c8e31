/*
 * Backs the account security screen: on creation it loads the language setting and the customer's
 * profile, then turns UI events into state changes, multi-factor authentication (MFA) service
 * calls and navigation. The screen observes one state flow, and every change goes through
 * `_state.update` with `copy`, so fields a step doesn't name keep their values. Dialogs and modals
 * are shown through flags and `modalState` in the state, and dismiss events clear them again. Most
 * service calls set `loading` before they start and clear it on both success and failure. Failures
 * are stored in `error` until `DismissError` clears it.
 */
package com.fenleren.hotels.profile.account_security.viewmodel

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.mfa.domain.MFAService
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.profile.account_security.view.AccountSecurityModalState
import com.fenleren.hotels.profile.account_security.view.AccountSecurityState
import com.fenleren.hotels.profile.account_security.view.AccountSecurityUiEvent
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AccountSecurityViewModel(
    private val profileService: ProfileService,
    private val privacyPolicyService: PrivacyPolicyService,
    private val mfaService: MFAService,
    private val settingsService: SettingsService,
    private val router: Router
) : ViewModel() {

    /**
     * Only this class writes the state; the screen reads it through `state`.
     */
    private val _state: MutableStateFlow<AccountSecurityState> = MutableStateFlow(
        AccountSecurityState()
    )
    /**
     * `changeMFASwitch` and `onSubmit` read the current snapshot through `.value`, so they see
     * updates made by earlier events.
     */
    var state: StateFlow<AccountSecurityState> = _state.asStateFlow()

    init {
        launch {
            // The language falls back to "en-us" when the settings call fails or returns no
            // language. The `loading` flag is set here, before the profile fetch starts.
            _state.update {
                it.copy(
                    loading = true,
                    language = settingsService.getSettingsPreference()
                        .getOrNull()?.languageWithoutApp() ?: "en-us"
                )
            }

            // In `fold`, the first lambda handles failure and the second handles success. On
            // failure, only `error` and `loading` change, so the profile fields keep their default
            // values.
            profileService.getProfile()
                .fold(
                    { throwable -> _state.update { it.copy(error = throwable, loading = false) } }
                ) { customerProfile: CustomerProfile ->
                    _state.update {
                        // `isActivatedMFA` comes from the profile's `multifactor` flag, and
                        // `changeMFASwitch` later reads it to decide which flow to open.
                        it.copy(
                            email = customerProfile.email,
                            rewardsNumber = customerProfile.rewardsNumber,
                            // Profiles without a telephone get an empty US number
                            telephone = customerProfile.telephone ?: Telephone("", "", "US"),
                            programType = customerProfile.programType,
                            loading = false,
                            isActivatedMFA = customerProfile.multifactor
                        )
                    }
                }
        }
    }

    fun onUiEvent(event: AccountSecurityUiEvent) {
        when (event) {
            is AccountSecurityUiEvent.OpenPasswordScreen -> _state.update {
                it.copy(modalState = AccountSecurityModalState.PasswordScreen)
            }
            is AccountSecurityUiEvent.OpenEmailScreen -> _state.update {
                it.copy(modalState = AccountSecurityModalState.EmailScreen)
            }
            is AccountSecurityUiEvent.DismissError -> _state.update { it.copy(error = null) }
            is AccountSecurityUiEvent.ChangeMFASwitch -> changeMFASwitch()
            is AccountSecurityUiEvent.Submit -> onSubmit()
            is AccountSecurityUiEvent.Disable -> disableMFA()
            is AccountSecurityUiEvent.DismissDialogEnableMFA -> _state.update {
                it.copy(showEnabledMFADialog = false)
            }
            is AccountSecurityUiEvent.DismissDialogDisableMFA -> _state.update {
                it.copy(showDisabledMFADialog = false)
            }
            is AccountSecurityUiEvent.DismissDialogConfirmDisableMFA -> _state.update {
                it.copy(showConfirmationDisabledMFADialog = false)
            }
            is AccountSecurityUiEvent.DismissModal -> _state.update { it.copy(modalState = null) }
            is AccountSecurityUiEvent.OpenDeleteAccountScreen -> router.navigateToCommonWebViewActivity(
                completeUrl(path = event.url)
            )
            is AccountSecurityUiEvent.ChangedTelephone -> _state.update {
                // The stored telephone is the number `onSubmit` later sends to `activeMFA`, so
                // edits made in the modal take effect there.
                it.copy(
                    telephone = event.telephone
                )
            }
            is AccountSecurityUiEvent.OpenPrivacyPolicy -> navigateToPolicyDialog(event.typePolicy)
            is AccountSecurityUiEvent.ShowDialogDeleteTrustedDevices -> _state.update {
                it.copy(showRemoveTrustedDevicesDialog = true)
            }
            is AccountSecurityUiEvent.DismissDialogDeleteTrustedDevices -> _state.update {
                it.copy(showRemoveTrustedDevicesDialog = false)
            }
            is AccountSecurityUiEvent.ConfirmDeleteTrustedDevices -> deleteTrustedDevices()
        }
    }

    /**
     * When MFA is active, the switch only opens a confirmation dialog, and the `Disable` event
     * then calls `disableMFA`. When MFA is inactive, it opens the MFA modal, whose `Submit` event
     * leads to `onSubmit`.
     */
    private fun changeMFASwitch() {
        if (state.value.isActivatedMFA) {
            _state.update { it.copy(showDisabledMFADialog = true) }
        } else {
            _state.update { it.copy(modalState = AccountSecurityModalState.MultiFactorAuthScreen) }
        }
    }

    private fun onSubmit() {
        launch {
            // The modal is closed and `loading` is set before the call, so only the loading
            // indicator shows while activation runs.
            _state.update {
                it.copy(
                    modalState = null,
                    loading = true
                )
            }
            mfaService.activeMFA(state.value.telephone).fold({ exception ->
                _state.update {
                    it.copy(
                        loading = false
                    )
                }
                // A failure whose problem is `MFA_CANCELED` only clears `loading`; any other
                // failure is also stored as `error` for the screen to show.
                if (exception.problem != InternalProblem.MFA_CANCELED) {
                    _state.update { currentState ->
                        currentState.copy(error = exception)
                    }
                }
            }) {
                // On success, MFA is marked active, which sends the next switch change down the
                // disable path, and the enabled dialog is shown.
                _state.update {
                    it.copy(
                        loading = false, isActivatedMFA = true, showEnabledMFADialog = true
                    )
                }
            }
        }
    }

    private fun disableMFA() {
        launch {
            // The disable confirmation dialog is hidden before the call, so it does not stay open
            // while loading.
            _state.update { it.copy(loading = true, showDisabledMFADialog = false) }
            mfaService.disableMFA().fold({
                    value -> _state.update { it.copy(loading = false, error = value) }
            }) {
                // On success, MFA is marked inactive and a separate dialog confirms the change,
                // which `DismissDialogConfirmDisableMFA` closes.
                _state.update { it.copy(loading = false, isActivatedMFA = false, showConfirmationDisabledMFADialog = true) }
            }
        }
    }

    private fun navigateToPolicyDialog(typePolicy: TypePolicy) {
        launch {
            _state.update {
                it.copy(
                    loading = true
                )
            }
            // The dialog opens only after the policy is fetched; loading is cleared before
            // navigating, also when the fetch fails.
            val policy = privacyPolicyService.getPrivacyPolicy(typePolicy).getOrNull()
            _state.update {
                it.copy(
                    loading = false
                )
            }
            // When the fetch fails, `policy` is null, so nothing opens and no error is set.
            policy?.let { router.navigateToPolicyDialog(PolicyViewModel(it)) }
        }
    }

    private fun deleteTrustedDevices() {
        // Unlike the other calls, this one leaves `loading` untouched. The dialog closes at once,
        // success changes nothing in the state, and only a failure sets `error`.
        launch {
            _state.update { it.copy(showRemoveTrustedDevicesDialog = false) }
            mfaService.removeTrustedDevice()
                .fold(
                    { domainException -> _state.update { it.copy(error = domainException) } }) { }
        }
    }
}
