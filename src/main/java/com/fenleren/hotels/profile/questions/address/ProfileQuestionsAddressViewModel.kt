/*
 * Loads the customer profile, then that profile's selectable countries sorted by name, then the
 * states of the profile's country, and publishes the result as one state flow. User edits arrive
 * through onAction, and each edit copies new field values into the state. A country change reloads
 * its states in a coroutine, and a request counter lets only the newest change write its result.
 * Errors are stored in the state until the user dismisses them.
 */
package com.fenleren.hotels.profile.questions.address

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

internal class ProfileQuestionsAddressViewModel(private val service: ProfileService) : ViewModel() {

    private val _viewState = MutableStateFlow(ProfileQuestionsAddressState.EMPTY)

    /**
     * Raised once per country change; a coroutine writes its result only while its own number is
     * still the latest.
     */
    private var countryRequest = 0

    val viewState: StateFlow<ProfileQuestionsAddressState> = _viewState.asStateFlow()

    init {
        getProfileWithSelectableCountries()
    }

    fun onAction(action: ProfileQuestionsAddressAction) {
        when (action) {
            is ProfileQuestionsAddressAction.OnCityChange -> {
                // Every field edit sets haveChanges, but dismissing an error never does.
                _viewState.update { it.copy(city = action.city, haveChanges = true) }
            }
            is ProfileQuestionsAddressAction.OnCountryChange -> updateCountry(action.country)
            is ProfileQuestionsAddressAction.OnPostalCodeChange -> {
                _viewState.update { it.copy(postalCode = action.code, haveChanges = true) }
            }
            is ProfileQuestionsAddressAction.OnStateChange -> {
                _viewState.update { it.copy(countryState = action.countryState, haveChanges = true) }
            }
            is ProfileQuestionsAddressAction.OnStreetNameChange -> {
                _viewState.update { it.copy(streetName = action.streetName, haveChanges = true) }
            }
            is ProfileQuestionsAddressAction.OnStreetNumberChange -> {
                _viewState.update { it.copy(streetNumber = action.streetNumber, haveChanges = true) }
            }
            ProfileQuestionsAddressAction.OnDismissError -> _viewState.update { it.copy(error = null) }
        }
    }

    private fun getProfileWithSelectableCountries() {
        launch {
            _viewState.update {
                it.copy(loading = true)
            }

            // Anything thrown inside this block goes to onFailure. That includes failures raised
            // while reading the countries result.
            runCatching {
                val either: Either<DomainException, CustomerProfile> = when (val result = service.getProfile()) {
                    is Either.Left -> Either.Left(result.l)
                    is Either.Right -> {
                        val profile = result.r
                        val countries = service.getCountriesSelectable(profile.memberType)
                            .getOrThrow().sortedBy { it.name }

                        _viewState.update {
                            // Builds a fresh state instead of copying, so earlier field values are
                            // dropped; loading is cleared separately further down.
                            ProfileQuestionsAddressState(
                                profile,
                                countries,
                                getStates(countries, profile.countryCode)
                            )
                        }

                        Either.Right(profile)
                    }
                }

                // A failed profile lookup leaves the earlier state in place, adds the error and
                // then clears loading.
                if (either is Either.Left) {
                    val error = either.l
                    _viewState.update { it.copy(error = error) }
                }

                _viewState.update {
                    it.copy(loading = false)
                }
            }.onFailure { e ->
                _viewState.update {
                    // Only DomainException failures reach the user; any other exception clears
                    // loading and leaves error null.
                    it.copy(loading = false, error = e as? DomainException)
                }
            }
        }
    }

    private fun updateCountry(country: Country) {
        val request = ++countryRequest
        launch {
            _viewState.update {
                it.copy(loading = true)
            }
            // Uses the countries already held in the state, so before the profile has loaded any
            // code gives an empty list.
            val states = getStates(_viewState.value.countries, country.code)
            // Example: picking A and then B gives requests 1 and 2. If A's lookup finishes late, 1
            // != 2 and its result is dropped. B's update then clears loading.
            if (request != countryRequest) return@launch
            _viewState.update {
                it.copy(
                    countryState = null,
                    country = country,
                    countryStates = states,
                    loading = false,
                    haveChanges = true,
                )
            }
        }
    }

    /**
     * Returns states only for a code found in the list. A null or failed lookup gives an empty
     * list, as does a list marked invalid below.
     */
    private suspend fun getStates(countries: List<Country>, countryCode: String): List<CountryState> {
        return if (countries.none { it.code == countryCode }) {
            emptyList()
        } else {
            service.getStatesByCountryCode(countryCode)
                ?.getOrNull()
                .orEmpty()
                .takeIf { !it.isInvalid() }
                .orEmpty()
        }
    }

    /**
     * Example: a result holding one state whose name is "" counts as invalid, so the picker gets
     * no states.
     */
    private fun List<CountryState>.isInvalid() = isEmpty() || size == 1 && first().name.isEmpty()
}
