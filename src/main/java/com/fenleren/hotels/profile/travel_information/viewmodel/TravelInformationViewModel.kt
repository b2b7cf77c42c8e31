/*
 * Keeps the travel-information screen's state in one StateFlow that the UI observes. Creating the
 * view model starts a load: it sets loading, reads the profile and catalog, then the countries
 * list, and clears loading at the end. User actions reach onAction, which either changes flags in
 * the state, navigates, or starts a save through the profile service. loadDocument picks up a
 * document left under the "document" key in the current back-stack entry's saved state and marks
 * it as the updated travel document.
 */
package com.fenleren.hotels.profile.travel_information.viewmodel

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.travel_document.domain.CountriesService
import com.fenleren.hotels.profile.travel_information.domain.TravelInformation
import com.fenleren.hotels.profile.travel_information.view.TravelInfoAction
import com.fenleren.hotels.profile.travel_information.view.TravelInformationNavRoute
import com.fenleren.hotels.profile.travel_information.view.TravelInformationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class TravelInformationViewModel(
    private val service: ProfileService,
    private val countriesService: CountriesService,
    private val navController: NavController,
    tagManager: TagManager
) : ViewModel() {
    private val _state = MutableStateFlow(TravelInformationState())
    val state: StateFlow<TravelInformationState> = _state.asStateFlow()

    init {
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTTRAVELINFO.title)
        launch {
            _state.update { it.copy(loading = true) }

            service.getProfile()
                .fold(
                    { _state.update { state -> state.copy(error = it) } },
                    {
                        // The catalog is fetched again whenever the state changed meanwhile
                        do {
                            // compareAndSet only succeeds if the state still equals this snapshot,
                            // so an update made during the fetch, such as a dismissed dialog, is
                            // kept rather than overwritten.
                            val oldValue = _state.value
                            val catalog = service.getCatalog().getOrNull()
                        } while (!_state.compareAndSet(
                                oldValue,
                                oldValue.copy(
                                    catalog = catalog
                                )
                            )
                        )
                        // The catalog and stored data are set only when the profile call succeeds;
                        // on failure only the error is set.
                        _state.update { state -> state.copy(storedData = TravelInformation(it)) }
                    }
                )

            // Countries are requested whatever the profile result was; the Either returned from
            // the block is discarded.
            countriesService.getCountriesList().right().inlineFlatMap {
                _state.update { state -> state.copy(countries = it) }
                Either.Right(it)
            }
            // Runs after both requests, so loading is cleared on errors too.
            _state.update { it.copy(loading = false) }
        }
    }

    fun onAction(action: TravelInfoAction) {
        when (action) {
            is TravelInfoAction.SaveTravelInfo -> save(action.travelInformation)
            TravelInfoAction.DeleteTravelDocument -> deleteDocument()
            TravelInfoAction.NavigateTravelDocument ->
                navController.navigate(TravelInformationNavRoute.Document.route)
            TravelInfoAction.DismissDeleteDocumentDialog ->
                _state.update { it.copy(showDeleteDialog = false) }
            TravelInfoAction.DismissErrorDialog ->
                _state.update { it.copy(error = null) }
            TravelInfoAction.ShowDeleteDocumentDialog ->
                _state.update { it.copy(showDeleteDialog = true) }
        }
    }

    /**
     * Changes state only when the current back-stack entry holds a UserDocument under "document";
     * otherwise it does nothing.
     */
    fun loadDocument(){
        navController.currentBackStackEntry?.savedStateHandle?.get<UserDocument>("document")?.let {
            _state.update { state -> state.copy(isTravelDocumentUpdated = true, travelDocumentUpdated = it) }
        }
    }

    private fun save(data: TravelInformation){
        launch {
            _state.update { it.copy(loading = true) }
            service.updateTravelInformation(data)
                .fold(
                    { _state.update { state -> state.copy(error = it) } },
                    { _state.update { state -> state.copy(updated = true, storedData = data) } }
                )
            _state.update { it.copy(loading = false) }
        }
    }

    private fun deleteDocument(){
        // Only local state changes here: the EMPTY document marks removal, and showDeleteDialog is
        // left as it was.
        _state.update { it.copy(isTravelDocumentUpdated = true, travelDocumentUpdated = UserDocument.EMPTY) }
    }

}
