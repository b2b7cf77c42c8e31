/*
 * Runs the contact information screen. On creation it loads the profile, the selectable countries
 * sorted by name, and the states of the profile's country, then builds the stored data. After
 * that, UI events save edits, reload states, dismiss errors or step through the MFA dialogs. All
 * screen data sits in one immutable state that is replaced through _state.update and exposed
 * read-only as state. Saves go through update, which writes the contact information and then the
 * WhatsApp preferences before choosing between the enable-MFA dialog and finishing.
 */
package com.fenleren.hotels.profile.contact_information.viewmodel

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation
import com.fenleren.hotels.profile.contact_information.view.ContactInformationState
import com.fenleren.hotels.profile.contact_information.view.ContactInformationUIEvent
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.myprofile.domain.hasNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class ContactInformationViewModel(
    private val service: ProfileService,
    private val router: Router,
    private val tagManager: TagManager
) : ViewModel() {

    private val _state: MutableStateFlow<ContactInformationState> =
        MutableStateFlow(ContactInformationState())

    val state: StateFlow<ContactInformationState> = _state.asStateFlow()

    init {
        // Loading is raised and the screen is tracked before the profile request, so the UI shows
        // progress for the whole chain.
        launch {
            _state.update { it.copy(loading = true) }

            tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTCONTACTINFO.title)

            when (val result = service.getProfile()) {
                is Either.Left -> {
                    // On a profile failure only the error is set; storedData stays null.
                    val problem: DomainException = result.l
                    _state.update {
                        it.copy(
                            error = problem
                        )
                    }
                }
                is Either.Right -> {
                    val profile = result.r
                    try {
                        _state.update {
                            // A failure thrown here by getOrThrow is stored as the error.
                            it.copy(
                                countries = service
                                    .getCountriesSelectable(profile.memberType)
                                    .getOrThrow()
                                    .sortedBy { country -> country.name },
                                rewardsNumber = profile.rewardsNumber
                            )
                        }
                    } catch (e: DomainException) {
                        // A countries failure ends initialisation here, so states are never
                        // fetched and storedData is never built.
                        _state.update { it.copy(loading = false, error = e) }
                        return@launch
                    }
                    // loadStates suspends here, so the next update reads the fetched
                    // countryStates.
                    loadStates(profile.countryCode)
                    // The lambda reads it.countries and it.countryStates, so it uses the sorted
                    // countries stored above and the states loadStates just wrote. getCountry
                    // requires profile.countryCode to be among those countries.
                    _state.update {
                        it.copy(
                            loading = false,
                            storedData = ContactInformation(
                                profile,
                                getCountry(profile.countryCode, it.countries),
                                getState(profile.state, it.countryStates)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * OnSave and DisableMFA events whose data is null are ignored.
     */
    fun onUIEvent(event: ContactInformationUIEvent) {
        when (event) {
            is ContactInformationUIEvent.OnSave ->
                event.data?.let { save(it) }
            is ContactInformationUIEvent.OnUpdateStates ->
                getStates(countryCode = event.countryCode)
            ContactInformationUIEvent.OnDismissError ->
                onDismissError()
            is ContactInformationUIEvent.DisableMFA ->
                event.data?.let { disableMFA(it) }
            ContactInformationUIEvent.DismissMFADisableDialog ->
                dismissMFADisableDialog()
            ContactInformationUIEvent.DismissMFAEnableDialog ->
                dismissMFAEnableDialog()
        }
    }

    /**
     * Records the country code of the latest states request; loadStates compares against it after
     * its suspending fetch.
     */
    private var statesCountryCode: String? = null

    private fun getStates(countryCode: String) {
        launch {
            loadStates(countryCode)
        }
    }

    /**
     * Clears the list before fetching, then stores the result only if no newer request has
     * replaced statesCountryCode meanwhile. For example, if the user picks A and then B, and A's
     * fetch ends last, A's states are dropped. An unknown code, a failed fetch or an invalid list
     * all produce an empty list.
     */
    private suspend fun loadStates(countryCode: String) {
        statesCountryCode = countryCode
        // Clearing first keeps the previous country's states from showing while the new ones load.
        _state.update {
            it.copy(
                loading = false,
                countryStates = listOf()
            )
        }
        val countryStates = state.value.countries.firstOrNull { country ->
            country.code == countryCode
        }?.let { country ->
            service.getStatesByCountryCode(country.code).getOrNull()?.let { states ->
                if (!states.isInvalid()) states else emptyList()
            } ?: emptyList()
        } ?: emptyList()
        if (statesCountryCode == countryCode) {
            _state.update {
                it.copy(
                    countryStates = countryStates
                )
            }
        }
    }

    private fun save(data: ContactInformation) {
        // Removing the phone number while MFA is active asks for confirmation first
        if (data.telephone.hasNumber.not() && state.value.storedData?.multifactor == true) {
            _state.update { it.copy(showDisableMFADialog = true) }
        } else {
            // Any other save, including one that keeps a number while MFA is active, is sent
            // straight to the service.
            update(data)
        }
    }

    private fun onDismissError() {
        _state.update { it.copy(error = null) }
    }

    /**
     * The screen finishes only after the enable-MFA dialog is closed.
     */
    private fun dismissMFAEnableDialog() {
        _state.update {
            it.copy(showEnableMFADialog = false, finished = true)
        }
    }

    private fun dismissMFADisableDialog() {
        _state.update { it.copy(showDisableMFADialog = false) }
    }

    /**
     * Saves without the number but passes completed = false, so the screen stays open after the
     * MFA-disabling save succeeds.
     */
    private fun disableMFA(data: ContactInformation) {
        _state.update {
            it.copy(
                showDisableMFADialog = false
            )
        }
        update(data, completed = false)
    }

    /**
     * completed becomes the finished flag on a plain success. Errors other than MFA_CANCELED are
     * shown.
     */
    private fun update(data: ContactInformation, completed: Boolean = true) {
        launch {
            _state.update { it.copy(loading = true) }
            val result: Either<DomainException, Any?> = when (val response = service.updateContactInformation(data)) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> {
                    // Runs only after the contact update succeeds. It compares against the
                    // telephone in storedData, which is still the previous value at this point.
                    // Its result is not checked.
                    service.updateWhatsappPreferences(data.telephone, state.value.storedData?.telephone)
                    Either.Right(response.r)
                }
            }
            when (result) {
                is Either.Right -> {
                    when {
                        // For example, with MFA on, a changed telephone that has a number opens
                        // the enable-MFA dialog instead of finishing. A removed number or an
                        // unchanged telephone takes the else branch.
                        data.multifactor && data.telephone != state.value.storedData?.telephone &&
                            data.telephone.hasNumber -> {
                            _state.update {
                                it.copy(
                                    showEnableMFADialog = true,
                                    loading = false,
                                    storedData = data
                                )
                            }
                        }
                        else -> {
                            _state.update {
                                it.copy(
                                    finished = completed,
                                    loading = false,
                                    storedData = data
                                )
                            }
                        }
                    }
                }
                is Either.Left -> {
                    val domainException: DomainException = result.l
                    _state.update { it.copy(loading = false) }
                    // A cancelled MFA step just stops loading and leaves the form as it was, with
                    // no error shown.
                    if (domainException.problem != InternalProblem.MFA_CANCELED) {
                        _state.update { it.copy(error = domainException) }
                    }
                }
            }
        }
    }

    /**
     * Throws if no country has the code, because of !!.
     */
    private fun getCountry(code: String, countries: List<Country>): Country =
        countries.find { country -> country.code == code }!!

    /**
     * Returns null for a null code or a code with no match.
     */
    private fun getState(code: String?, countryStates: List<CountryState>): CountryState? =
        countryStates.find { state -> state.code == code }
}

/**
 * An empty list, or a single entry with an empty name, counts as having no states, so loadStates
 * stores an empty list.
 */
internal fun List<CountryState>.isInvalid(): Boolean {
    return this.isEmpty() || (this.size == 1 && this.first().name.isEmpty())
}
