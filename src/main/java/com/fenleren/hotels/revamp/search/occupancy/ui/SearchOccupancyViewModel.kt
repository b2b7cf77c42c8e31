/*
 * Holds the editable room and guest selection for the occupancy screen and turns it into a search
 * occupancy. The state starts from stored search preferences when they load. Every UI event goes
 * through onUIEvent into private helpers, which replace the state flow with copies. Child ages are
 * checked only after the user has pressed apply once; from then on, new or cleared ages show as
 * invalid. A successful apply sends the result to two services and to the previous back stack
 * entry, then pops this screen.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.Age
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import com.fenleren.hotels.revamp.search.occupancy.domain.SearchOccupancyDTO
import com.fenleren.hotels.revamp.search.occupancy.domain.SearchOccupancyRoomDTO
import com.fenleren.hotels.revamp.search.occupancy.domain.SearchOccupancyService
import com.fenleren.hotels.revamp.search.ui.SearchDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either
import org.funktionale.either.RightProjection

class SearchOccupancyViewModel(
    private val service: SearchOccupancyService,
    private val widgetService: OffersBookingWidgetService,
    private val discoveryFiltersService: DiscoveryFiltersService,
    private val navigator: Navigator<SearchDestination>,
    private val navController: NavController,
    private val router: Router,
) : ViewModel() {

    /**
     * The only source of truth for the screen: every change goes through update with a copied
     * state, and the UI sees only the read-only view below.
     */
    private val _state = MutableStateFlow(SearchOccupancyState())
    val state: StateFlow<SearchOccupancyState> = _state.asStateFlow()

    init {
        val projection: RightProjection<DomainException, SearchPreferences> = service.getSearchPreferences().right()
        // Only stored preferences prefill the rooms; a failed lookup keeps the defaults.
        when (val preferences = projection.e) {
            is Either.Left -> Unit
            is Either.Right -> _state.update { it.copy(rooms = preferences.r.searchOccupancy.toUiModel()) }
        }
    }

    fun onUIEvent(event: SearchOccupancyUIEvent) {
        when (event) {
            is SearchOccupancyUIEvent.OnAddRoomClicked -> addRoom()
            is SearchOccupancyUIEvent.OnRemoveRoomClicked -> removeRoom()
            is SearchOccupancyUIEvent.OnAdultsUpdated -> updateAdultsQuantity(event.index, event.adults)
            is SearchOccupancyUIEvent.OnChildrenUpdated -> updateChildrenQuantity(event.index, event.children)
            is SearchOccupancyUIEvent.OnAgeUpdated -> updateChildrenAge(event.roomIndex, event.childIndex, event.age)
            SearchOccupancyUIEvent.OnApplyClicked -> applyOccupancyChanges(state.value.rooms)
            SearchOccupancyUIEvent.OnCloseDialogClicked -> _state.update { it.copy(isMaxRoomsReached = false) }
            SearchOccupancyUIEvent.OnContactUsClicked -> onContactUsClicked()
            SearchOccupancyUIEvent.OnBackClicked -> navigator.backTo(SearchDestination.Expanded)
            else -> Unit
        }
    }

    private fun addRoom() {
        // With nine rooms already present, the list is left alone and the limit dialog is flagged
        // instead; for example, an eighth room can become a ninth, but a tenth never appears.
        if (_state.value.rooms.size < ROOMS_QUANTITY_LIMIT) {
            _state.update { it.copy(rooms = (state.value.rooms + listOf(defaultOccupancy))) }
        } else {
            _state.update { it.copy(isMaxRoomsReached = true) }
        }
    }

    /**
     * Always drops the last room, never a chosen one, since the event carries no index.
     */
    private fun removeRoom() = _state.update {
        it.copy(rooms = state.value.rooms.subList(0, state.value.rooms.size - 1))
    }

    private fun applyOccupancyChanges(searchOccupancyRoom: List<SearchOccupancyRoom>) {
        // Marking the state validated first makes children added or cleared later start out
        // invalid.
        if (!_state.value.isValidated) _state.update { it.copy(isValidated = true) }

        // Ages are re-checked before they are read, so a child left without an age blocks the
        // apply and shows as invalid.
        validateChildrenAge()
        if (isValidChildrenAge(state.value.rooms)) {
            val selectedOccupancy = searchOccupancyRoom.map { room ->
                SearchOccupancy(
                    room.adults,
                    room.children.map { age -> Age(age.age ?: 6) },
                )
            }
            widgetService.applyOccupancy(selectedOccupancy)
            discoveryFiltersService.applyOccupancy(selectedOccupancy)
            // The result is written to the previous entry before popping, while that entry is
            // still the screen below this one, so that screen can read it under the shared key.
            navController.previousBackStackEntry?.savedStateHandle?.set(SEARCH_PREF_USER_NAV_KEY, state.value.rooms.toDTO())
            navController.popBackStack()
        }
    }

    /**
     * True when every child in every room has a valid age; rooms with no children, and an empty
     * room list, pass.
     */
    private fun isValidChildrenAge(occupancy: List<SearchOccupancyRoom>): Boolean = occupancy
        .flatMap { it.children }
        .map { it.isValid }
        .all { it }

    private fun validateChildrenAge() {
        _state.update { state ->
            state.copy(
                rooms = state.rooms.map { room ->
                    room.copy(children = room.children.map { child -> child.copy(isValid = child.age != null) })
                },
            )
        }
    }

    private fun updateAdultsQuantity(index: Int, quantity: Int) {
        updateRoom(index) { room -> room.copy(adults = quantity) }
    }

    /**
     * The requested count is only compared with the current one, so each call adds or drops a
     * single child; a new child has no age and is invalid only after the first apply attempt.
     */
    private fun updateChildrenQuantity(index: Int, quantity: Int) {
        updateRoom(index) { room ->
            room.copy(
                children = if (quantity > room.children.size) {
                    room.children + SearchOccupancyChildAge(age = null, isValid = _state.value.isValidated.not())
                } else {
                    room.children.dropLast(1)
                },
            )
        }
    }

    private fun updateChildrenAge(roomIndex: Int, childIndex: Int, age: Int?) {
        updateRoom(roomIndex) { room ->
            room.copy(
                children = room.children.mapIndexed { index, childAge ->
                    if (index == childIndex) childAge.copy(
                        age = age,
                        isValid = !(state.value.isValidated && age == null),
                    )
                    else childAge
                },
            )
        }
    }

    /**
     * Only the room at index is rebuilt; an index outside the list changes nothing.
     */
    private fun updateRoom(index: Int, update: (SearchOccupancyRoom) -> SearchOccupancyRoom) {
        _state.update { state ->
            state.copy(
                rooms = state.rooms.mapIndexed { roomIndex, room -> if (roomIndex == index) update(room) else room },
            )
        }
    }

    private fun onContactUsClicked() {
        // Clears the limit dialog flag before handing navigation to the router.
        _state.update { it.copy(isMaxRoomsReached = false) }
        router.navigateToContact()
    }

    private fun List<SearchOccupancyRoom>.toDTO() = SearchOccupancyDTO(
        rooms = map {
            SearchOccupancyRoomDTO(
                adults = it.adults,
                children = it.children.map { age -> age.age ?: 6 },
            )
        },
    )

    /**
     * Rooms without childrenV2 get no children; stored ages are carried over as given.
     */
    private fun List<SearchOccupancy>.toUiModel() = map { occupancy ->
        SearchOccupancyRoom(
            adults = occupancy.adults,
            children = occupancy.childrenV2?.map { SearchOccupancyChildAge(it.value) } ?: emptyList(),
        )
    }
}
