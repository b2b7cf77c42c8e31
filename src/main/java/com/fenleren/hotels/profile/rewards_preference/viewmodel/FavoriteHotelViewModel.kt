/*
 * Drives a favorite-hotel picker: search text goes to the service, matching destinations land in a
 * Compose-observed hotels list, and picking one fetches its hotel into the flow-exposed state. The
 * state keeps the hotel given to setHotel in stored beside current, which selection and room edits
 * change. setHotel only has effect before a hotel is current, or after reset.
 */
package com.fenleren.hotels.profile.rewards_preference.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelService
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelUi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FavoriteHotelViewModel(
    private val service: FavoriteHotelService
) : ViewModel() {
    data class FavoriteHotelState(
        val loading: Boolean = false,
        val updated: Boolean = false,
        val error: DomainException? = null,
        val empty: Boolean = false,
        val stored: FavoriteHotelUi? = null,
        val current: FavoriteHotelUi? = null
    )
    /**
     * Each change goes through update and copy, so collectors of state always see a whole new
     * snapshot.
     */
    private val _state = MutableStateFlow<FavoriteHotelState>(FavoriteHotelState())
    var state: StateFlow<FavoriteHotelState> = _state.asStateFlow()
    /**
     * The suggestions live in Compose state apart from _state, and composables read them through
     * the hotels delegate.
     */
    private val hotelsState =  mutableStateOf(emptyList<DestinationSearch>())
    internal fun setHotels(list: List<DestinationSearch>) {
        hotelsState.value = list
    }
    val hotels: List<DestinationSearch> by hotelsState
    /**
     * Restores every default, including a null current, which lets setHotel take a hotel again.
     */
    fun reset(){
        _state.update { FavoriteHotelState() }
    }
    // Only takes the hotel while no hotel is selected yet
    fun setHotel(hotel: FavoriteHotelUi?){
        if(_state.value.current == null){
            _state.update { state ->
                state.copy(
                    stored = hotel,
                    current = hotel
                )
            }
        }
    }
    fun search(text: String) {
        launch {
            // Clears the flags before the request so an earlier error or empty result does not
            // linger during the search.
            _state.update { it.copy(updated = false, error = null, empty = false) }
            // The first fold branch does nothing, so on failure the hotels list keeps its previous
            // entries.
            service.getHotels(text).fold({ }, {
                _state.update { state ->
                    state.copy(empty = it.isEmpty())
                }
                setHotels(it)
            })
        }
    }
    fun onRoomChange(room: String) {
        _state.update { state ->
            state.copy(current = state.current?.copy(room = room))
        }
    }
    fun hotelSelected(destination: DestinationSearch){
        launch {
            // Clears the suggestions at once, before the hotel lookup returns.
            setHotels(emptyList())
            val favorite = service.getHotel(destination.code)
            _state.update { state ->
                state.copy(
                    current = favorite
                )
            }
        }
    }
    fun onDismissError(){
        _state.update { it.copy(error = null) }
    }
}
