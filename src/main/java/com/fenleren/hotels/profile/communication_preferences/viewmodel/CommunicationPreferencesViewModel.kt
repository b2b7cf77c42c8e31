/*
 * Drives the communication preferences screen: requestData starts two coroutines, one filling the
 * single state flow with stored consent preferences or an error and the other with flags taken
 * from the customer profile. onAction sends UI actions to saving, navigation or dismissing the
 * error. Every change goes through update with copy, so coroutines running at once change only the
 * fields they name and keep the rest. A save compares the new preferences with the stored ones
 * before marking the screen updated.
 */
package com.fenleren.hotels.profile.communication_preferences.viewmodel

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesService
import com.fenleren.hotels.profile.communication_preferences.view.CommunicationPreferencesAction
import com.fenleren.hotels.profile.communication_preferences.view.CommunicationPreferencesState
import com.fenleren.hotels.profile.navigation.AccountDestination

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.funktionale.either.Either

class CommunicationPreferencesViewModel(
    private val service: CommunicationPreferencesService,
    private val router: Router,
    tagManager: TagManager
): ViewModel() {

    private val _state = MutableStateFlow(CommunicationPreferencesState())
    val state: StateFlow<CommunicationPreferencesState> = _state.asStateFlow()

    private val _optOutNotification = MutableSharedFlow<Unit>()

    init {
        // Tracked once, when the ViewModel is created, not again on each requestData call.
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTCOMUNICATIONPREFS.title)
    }

    fun requestData() {
        // Only loadConsentPreferences clears this flag, so loading follows the consent request
        // alone and the profile flags may arrive after it is already false.
        _state.update { it.copy(loading = true) }
        loadConsentPreferences()
        loadUserInformation()
    }

    private fun loadConsentPreferences() {
        launch {
            service.getConsentPreferences().fold(
                { error -> _state.update { it.copy(error = error) } },
                { preferences -> _state.update { it.copy(storedPreferences = preferences) } }
            )
            // Runs after both fold branches, so the spinner clears whether the request succeeded
            // or failed.
            _state.update { it.copy(loading = false) }
        }
    }

    private fun loadUserInformation() {
        launch {
            // A null profile takes the run branch below and sets all three flags to false, the
            // same values a profile with no telephone, no street and a non-B2B program gives.
            service.getCustomerProfile()?.let { profile ->
                _state.update {
                    it.copy(
                        userHasTelephone = (profile.telephone != null),
                        userHasAddress = (profile.completeAddress?.street?.isProvided() ?: false),
                        userIsB2B = (profile.programType == ProgramType.B2B)
                    )
                }
            } ?: run {
                _state.update {
                    it.copy(
                        userHasTelephone = false,
                        userHasAddress = false,
                        userIsB2B = false
                    )
                }
            }
        }
    }

    fun onAction(action: CommunicationPreferencesAction) {
        when (action) {
            is CommunicationPreferencesAction.SaveChanges -> savePreferences(action.newPreferences)
            CommunicationPreferencesAction.OpenPushNotifications -> openPushNotifications()
            CommunicationPreferencesAction.OpenPrivacyPolicyDialog -> openPrivacyPolicyDialog()
            CommunicationPreferencesAction.NavigateToProfile -> goToProfile()
            CommunicationPreferencesAction.DismissErrorDialog -> dismissError()
        }
    }

    private fun openPushNotifications() {
        router.navigateToAppNotificationsSettings()
    }

    private fun savePreferences(newPreferences: ConsentPreferences) {
        launch {
            // Set inside the coroutine, so it covers only this save and is cleared after both
            // result branches.
            _state.update { it.copy(loading = true) }
            when (val result = service.updateConsentPreferences(newPreferences)) {
                is Either.Left -> {
                    // A stored error stays in state until DismissErrorDialog clears it, and
                    // storedPreferences keeps its earlier value.
                    val error = result.l
                    _state.update {
                        it.copy(error = error)
                    }
                }
                is Either.Right -> {
                    // Compares against storedPreferences from the last load, which this method
                    // does not overwrite. If that load failed, the comparison uses the default
                    // state's value.
                    val hasOptedCommunications =
                        newPreferences.hasDeclinedSomeEmailConsent(state.value.storedPreferences)

                    // Declining any email consent also emits an opt-out event; either way the
                    // screen is marked saved.
                    if (hasOptedCommunications) {
                        _optOutNotification.emit(Unit)
                    }
                    _state.update { it.copy(updated = true) }
                }
            }
            _state.update { it.copy(loading = false) }
        }
    }

    private fun openPrivacyPolicyDialog() {
        launch {
            // Only a successfully loaded policy opens the dialog; errors are ignored
            when (val result = service.getPolicy(TypePolicy.PRIVACY_POLICY).right().e) {
                is Either.Left -> Unit
                is Either.Right -> router.navigateToPolicyDialog(PolicyViewModel(result.r))
            }
        }
    }

    private fun goToProfile() {
        router.navigateToAccount(AccountDestination.ContactInformation)
    }

    private fun dismissError() {
        // Resets only the error, leaving loading, updated and the loaded data as they were.
        _state.update { it.copy(error = null) }
    }

    fun goBack() {
        router.goToBack()
    }
}
