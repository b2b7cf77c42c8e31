/*
 * Backs the rewards preferences screen with a single state flow that the view observes. On
 * creation it loads the profile, crowds, airlines and favorite hotel into that state. It validates
 * the airline fields when they lose focus and again on save. Saving runs in a fixed order:
 * preferences, then crowd, then favorite hotel. Each step writes its error into the shared state,
 * and the next step reads it back, so the order of these calls matters.
 */
package com.fenleren.hotels.profile.rewards_preference.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.rewards_preference.analytics.AddFavoriteHotelEvent
import com.fenleren.hotels.profile.rewards_preference.analytics.ChangedFavoriteHotelEvent
import com.fenleren.hotels.profile.rewards_preference.analytics.CrowdSelectionChangeEvent
import com.fenleren.hotels.profile.rewards_preference.analytics.DeleteFavoriteHotelEvent
import com.fenleren.hotels.profile.rewards_preference.domain.CrowdData
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelService
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelUi
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences
import com.fenleren.hotels.profile.rewards_preference.view.AirlineFocusAction
import com.fenleren.hotels.profile.rewards_preference.view.AirlineFormError
import com.fenleren.hotels.profile.rewards_preference.view.RewardsPreferenceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class RewardsPreferenceViewModel(
    private val service: ProfileService,
    private val hotelService: FavoriteHotelService,
    private val router: Router,
    private val tagManager: TagManager
) : ViewModel() {

    /**
     * All screen state lives here, and every change goes through update with copy, so fields that
     * a step does not touch keep their values.
     */
    private val _state = MutableStateFlow(RewardsPreferenceState())
    var state: StateFlow<RewardsPreferenceState> = _state.asStateFlow()

    /**
     * These focus flags keep a field from being flagged empty before the user has been in it. The
     * first focus event only arms the flag, and a later loss of focus validates. The flags are
     * never reset.
     */
    private var focusedAirlineProgram by mutableStateOf(false)
    private var focusedAirlineDetails by mutableStateOf(false)

    init {
        // This screen event is tracked once for each ViewModel created.
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTRRPREFERENCES.title)

        launch {
            _state.update { it.copy(loading = true) }

            when (val result = service.getProfile()) {
                is Either.Left -> {
                    // If the profile fails to load, crowds, airlines and the hotel are never
                    // fetched, and only the error is shown.
                    _state.update { it.copy(loading = false, error = result.l) }
                }

                is Either.Right -> {
                    val profile = result.r

                    _state.update {
                        // A failed crowds or airlines call becomes null through getOrNull rather
                        // than an error, so the screen still loads without those lists.
                        val crowds = service.getCrowds().getOrNull()
                        val airlines = service.getAirlines().getOrNull()

                        it.copy(
                            airlines = airlines?.sortedBy { airline -> airline.airlineName },
                            crowds = crowds
                        )
                    }

                    // A failed favorite hotel lookup becomes null, and the screen treats that the
                    // same as having no hotel.
                    val favoriteHotel = hotelService.getFavoriteHotel().getOrNull()

                    _state.update {
                        // This reads crowds and airlines from the state that the previous update
                        // stored, so it must run after that update. The profile's crowd id is
                        // resolved against that list.
                        val statedData = RewardsPreferences(
                            data = profile,
                            crowd = getCrowd(profile.crowd, it.crowds),
                            favoriteHotelUi = favoriteHotel,
                            airlines = it.airlines
                        )

                        it.copy(
                            loading = false,
                            tier = profile.tierType,
                            programType = profile.programType,
                            storedData = statedData
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry whose id equals the given id. A null list, or no matching entry,
     * gives null.
     */
    private fun getCrowd(
        id: Crowd?,
        crowdList: List<CrowdData>?
    ) = crowdList?.firstOrNull { it.id == id }

    fun goBack() {
        router.goToBack()
    }

    fun save(rewardsPreferences: RewardsPreferences) {
        launch {
            val favoriteHotel = rewardsPreferences.favoriteHotel

            // Validation also resets the airline form errors. When an airline program is selected
            // and either field is empty, the save stops here, before any loading state or network
            // call.
            if (!isValidAirlineForm(
                    isAirlineSelected = rewardsPreferences.selectedProgram.isAirlineRewards(),
                    programCode = rewardsPreferences.airlineProgramCode,
                    details = rewardsPreferences.frequentFlyerNumber
                )
            ) return@launch

            // Clears any error left from an earlier attempt so that only this save's errors are
            // shown.
            _state.update { it.copy(loading = true, error = null) }

            val result = service.updateRewardsPreferences(
                data = toDomain(rewardsPreferences)
            )

            when (result) {
                is Either.Left -> {
                    // If the main update fails, the crowd and hotel are not sent and storedData is
                    // left as it was.
                    _state.update { it.copy(error = result.l) }
                }

                is Either.Right -> {
                    // saveCrowd reports failure only through state.error. The error is captured
                    // here because saveHotel clears the error before its own call, which would
                    // otherwise erase it.
                    saveCrowd(rewardsPreferences.crowd?.id)
                    val crowdError = state.value.error
                    updateHotel(favoriteHotel)
                    // The shown error is the hotel error if there is one, otherwise the crowd
                    // error. storedData takes the submitted values, but each part that failed
                    // falls back to its previous stored value. For example, if the crowd fails and
                    // the hotel succeeds, the old crowd is kept with the new hotel, and the crowd
                    // error is shown.
                    _state.update {
                        it.copy(
                            error = it.error ?: crowdError,
                            storedData = rewardsPreferences.copy(
                                crowd = if (crowdError != null) it.storedData?.crowd else rewardsPreferences.crowd,
                                favoriteHotel = if (favoriteHotel != null && it.error != null) it.storedData?.favoriteHotel else favoriteHotel
                            )
                        )
                    }
                }
            }

            // Runs after both branches, so loading is always cleared once the save ends.
            _state.update { it.copy(loading = false) }
        }
    }

    /**
     * A null crowd sends nothing. The Either that fold builds is discarded, and callers learn of a
     * failure only from state.error.
     */
    private suspend fun saveCrowd(id: Crowd?) {
        if (id == null) return

        service.updateCrowd(id).fold(
            { error ->
                _state.update { it.copy(error = error) }
                Either.Left<DomainException, Unit>(error)
            },
            {
                // storedData still holds the previous crowd at this point, because save replaces
                // it only afterwards. The event therefore fires only on a real change.
                if (id != state.value.storedData?.crowd?.id) {
                    tagManager.createAndTrack(CrowdSelectionChangeEvent)
                }
                Either.Right<DomainException, Unit>(Unit)
            })
    }

    /**
     * A null hotel means the user cleared it. A delete is sent only if a hotel was stored before.
     */
    private suspend fun updateHotel(updatedFavoriteHotel: FavoriteHotelUi?) {
        if (updatedFavoriteHotel == null) {
            // With no stored hotel nothing is deleted, and the save is done.
            if (state.value.storedData?.favoriteHotel != null) deleteHotel()
            else _state.update { it.copy(updated = true) }
        } else {
            saveHotel(updatedFavoriteHotel)
        }
    }

    /**
     * Setting error to null here also clears any crowd error from the state, which is why save
     * keeps its own copy.
     */
    private suspend fun saveHotel(favoriteHotel: FavoriteHotelUi) {
        _state.update { it.copy(loading = true, error = null) }

        hotelService.saveFavoriteHotel(favoriteHotel).fold(
            { error -> _state.update { it.copy(loading = false, error = error) } },
            {
                // The old hotel is read before storedData is replaced, so the tracked event can
                // tell an add from a change.
                val storedData = state.value.storedData
                val oldFavoriteHotel = storedData?.favoriteHotel

                favoriteHotelTrackEvent(oldFavoriteHotel, favoriteHotel)

                _state.update {
                    it.copy(
                        loading = false,
                        updated = true,
                        storedData = it.storedData?.copy(favoriteHotel = favoriteHotel)
                    )
                }
            })
    }

    /**
     * This runs in its own launch block rather than as a suspend call inside save.
     */
    private fun deleteHotel() {
        launch {
            _state.update { it.copy(loading = true) }

            // The hotel is captured before the delete so the event can name what was removed. A
            // null hotel renders as "null-null" in the template.
            val oldFavoriteHotel = state.value.storedData?.favoriteHotel

            hotelService.deleteFavoriteHotel().fold({ error ->
                _state.update { it.copy(loading = false, error = error) }
            }, {
                tagManager.createAndTrack(
                    DeleteFavoriteHotelEvent,
                    DeleteFavoriteHotelEvent.Data(
                        favorite_hotel = "${oldFavoriteHotel?.code}-${oldFavoriteHotel?.name}"
                    )
                )

                _state.update { it.copy(loading = false, updated = true) }
            })
        }
    }

    private fun favoriteHotelTrackEvent(
        currentFavoriteHotel: FavoriteHotelUi?,
        updatedFavoriteHotel: FavoriteHotelUi
    ) {
        // With no previous hotel, an add event is sent. Otherwise a change event lists both the
        // new and the old hotel as code-name.
        if (currentFavoriteHotel == null) {
            tagManager.createAndTrack(
                AddFavoriteHotelEvent,
                AddFavoriteHotelEvent.Data(
                    favorite_hotel = "${updatedFavoriteHotel.code}-${updatedFavoriteHotel.name}"
                )
            )
        } else {
            tagManager.createAndTrack(
                ChangedFavoriteHotelEvent,
                ChangedFavoriteHotelEvent.Data(
                    favorite_hotel_added = "${updatedFavoriteHotel.code}-${updatedFavoriteHotel.name}",
                    favorite_hotel_removed = "${currentFavoriteHotel.code}-${currentFavoriteHotel.name}"
                )
            )
        }
    }

    fun dismissErrorDialog() {
        _state.update { it.copy(error = null) }
    }

    fun onFocusChanged(focusAction: AirlineFocusAction) {
        // Focus actions of any other type are ignored.
        if (focusAction is AirlineFocusAction.AirlineCodeFocus) {
            onAirlineProgramFocusChanged(
                focusState = focusAction.isFocused,
                airlineProgramCode = focusAction.programCode
            )
        } else if (focusAction is AirlineFocusAction.AirlineDetailsFocus) {
            onAirlineDetailsFocusChanged(
                focusState = focusAction.isFocused,
                airlineDetails = focusAction.details
            )
        }
    }

    private fun onAirlineProgramFocusChanged(focusState: Boolean, airlineProgramCode: String?) {
        // Validation runs only on losing focus after the field has been armed. Any other event,
        // including an early loss of focus, just arms the flag.
        if (!focusState && focusedAirlineProgram) {
            validateAirlineProgram(airlineProgramCode)
        } else {
            focusedAirlineProgram = true
        }
    }

    private fun validateAirlineProgram(airlineProgramCode: String?): Boolean {
        // The error is cleared first so that a field the user has since filled no longer shows the
        // old error.
        _state.update {
            it.copy(
                airlineFormErrors = it.airlineFormErrors.copy(
                    airlineProgramError = null
                )
            )
        }

        // Only null or "" count as empty, so a value made only of spaces passes.
        if (airlineProgramCode.isNullOrEmpty()) {
            _state.update {
                it.copy(
                    airlineFormErrors = it.airlineFormErrors.copy(
                        airlineProgramError = FieldError.Empty
                    )
                )
            }
        }

        return _state.value.airlineFormErrors.airlineProgramError == null
    }

    private fun onAirlineDetailsFocusChanged(focusState: Boolean, airlineDetails: String?) {
        if (!focusState && focusedAirlineDetails) {
            validateAirlineDetails(airlineDetails)
        } else {
            focusedAirlineDetails = true
        }
    }

    private fun validateAirlineDetails(airlineDetails: String?): Boolean {
        _state.update {
            it.copy(
                airlineFormErrors = it.airlineFormErrors.copy(
                    airlineDetailsError = null
                )
            )
        }

        if (airlineDetails.isNullOrEmpty()) {
            _state.update {
                it.copy(
                    airlineFormErrors = it.airlineFormErrors.copy(
                        airlineDetailsError = FieldError.Empty
                    )
                )
            }
        }

        return _state.value.airlineFormErrors.airlineDetailsError == null
    }

    private fun isValidAirlineForm(
        isAirlineSelected: Boolean,
        programCode: String?,
        details: String?
    ): Boolean {
        // All airline errors are reset, so stale errors disappear when a non-airline program is
        // saved.
        _state.update { it.copy(airlineFormErrors = AirlineFormError()) }

        return if (isAirlineSelected)
            validateAirlineForms(programCode, details)
        else true
    }

    private fun validateAirlineForms(airlineProgramCode: String?, airlineDetails: String?): Boolean {
        // Both checks run before combining the results, so both fields show their errors together
        // instead of stopping at the first one.
        val isValidProgramCode = validateAirlineProgram(airlineProgramCode)
        val isValidDetails = validateAirlineDetails(airlineDetails)
        return isValidProgramCode && isValidDetails
    }

    /**
     * When no airline program is selected, the airline fields are removed so that stale airline
     * values are not sent with the update.
     */
    private fun toDomain(rewardsPreferences: RewardsPreferences) =
        if (!rewardsPreferences.selectedProgram.isAirlineRewards()) {
            rewardsPreferences.copy(
                airlineProgramCode = null,
                frequentFlyerNumber = null,
                airlineProgramName = null
            )
        } else {
            rewardsPreferences
        }
}
