package com.fenleren.hotels.booknow.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.booknow.domain.BookNowService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.gallery.ui.GalleryFooterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Book now Feature:
 * Loads the hotel status and starting price for the footer and routes the user
 * either to the room display or to the search bar.
 *
 */
class BookNowViewModel(
    private val bookNowService: BookNowService,
    private val hotelCode: String,
    private val router: Router
) : ViewModel() {

    private val _state = MutableStateFlow(GalleryFooterState())
    val state = _state.asStateFlow()

    /**
     * Load hotel status and starting price.
     */
    init {
        launch {
            _state.update { it.copy(isLoading = true) }
            val status = bookNowService.getHotelStatus(hotelCode)
            // Only FUTURE marks the hotel as closed. Every other status shows as open.
            _state.update { it.copy(showFooter = status != HotelStatusCode.FUTURE) }
            val hotelPrice = bookNowService.getPriceFrom(hotelCode)
            // Loading is cleared on both branches, so a missing price still ends the loading
            // state.
            if (hotelPrice != null) {
                _state.update { it.copy(price = hotelPrice, isLoading = false) }
            } else {
                // A null price keeps whatever price the state already held.
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    fun openRoomDisplayOrSearch() {
        launch {
            // The error and the preferences are checked separately. If neither is present, no
            // navigation happens.
            val (error, searchPreferences) = bookNowService.getSearchPreferences()
            if (error != null) router.navigateToSearchBar()
            searchPreferences?.let { router.navigateToRoomDisplay(hotelCode, searchType = it.specialRate) }
        }
    }
}
