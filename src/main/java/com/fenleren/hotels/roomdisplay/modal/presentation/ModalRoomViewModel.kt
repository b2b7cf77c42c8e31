/*
 * Holds the room modal's state as a StateFlow of rooms and amenities, and sends gallery taps to
 * the zoomed gallery screen. setRooms pushes rooms in, while preLoadHotelExtras fetches a hotel's
 * extras and copies their services in as amenities.
 */
package com.fenleren.hotels.roomdisplay.modal.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class ModalRoomViewModel(
    private val router: Router,
    private val service: RoomDisplayService
) : ViewModel() {
    private val _state = MutableStateFlow(RoomDisplayModelState())
    val state = _state.asStateFlow()

    fun openGallery(images: List<ExternalImage>, position: Int) {
        val viewModels = images.map { ImageViewModel(it) }
        // position must be a valid index into images or this throws, and the gallery opens on the
        // image at that position.
        router.navigateToGalleryZoom(viewModels, viewModels[position].id)
    }

    fun setRooms(rooms: List<Room>) {
        launch {
            _state.update { it.copy(rooms = rooms) }
        }
    }

    fun preLoadHotelExtras(hotelCode: String) {
        launch {
            // If the fetch fails or there are no services, the state is left unchanged.
            service.getHotelExtra(hotelCode).getOrNull()?.services?.let {
                _state.update { value -> value.copy(amenities = it) }
            }
        }
    }
}
