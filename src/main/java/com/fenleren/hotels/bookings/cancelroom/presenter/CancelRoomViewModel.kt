/*
 * Drives the cancel-room screen. It keeps the room being cancelled in cancelRoomState and records
 * screen tracking. On confirmation it calls CancelBookingService, then either navigates to the
 * confirmation screen or publishes the error. loading is true for the length of the service call.
 * cancelReservationInfo is passed unchanged to both navigation targets.
 */
package com.fenleren.hotels.bookings.cancelroom.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingService
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.main.router.MainRouter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CancelRoomViewModel(
    private val service: CancelBookingService,
    private val mainRouter: MainRouter,
    private val tagManager: TagManager,
    cancelRoom: CancelRoom,
    private val cancelReservationInfo: CancelReservationInfo
) : ViewModel() {

    /**
     * Seeded with the constructor's CancelRoom, so it has a value from the start; the confirm and
     * cancel-all handlers read it.
     */
    val cancelRoomState: MutableLiveData<CancelRoom> = MutableLiveData(cancelRoom)
    /**
     * Starts null and is set only when the service returns a DomainException; nothing here clears
     * it.
     */
    val errorState = MutableLiveData<DomainException>(null)
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Adds the screen to the data layer before the view and screen tracking calls.
     */
    fun viewReady() {
        tagManager.addScreenDataLayer(ScreenName.SCREENREWARDSMYRESERVATIONSCANCELROOM.title, ScreenCategory.CATEGORYREWARDS.title)
        tagManager.trackView(ScreenName.SCREENREWARDSMYRESERVATIONSCANCELROOM.title)
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESERVATIONSCANCELROOM.title)
    }

    fun onConfirmCancelButtonClicked() {
        launch {
            _loading.update { true }
            // Each !! relies on cancelRoomState still holding a value. The Either is split into
            // its error and its result, and each is checked for null below.
            val (domainException, cancelBooking) = service.cancelBooking(
                bookingId = cancelRoomState.value!!.cancelPolicies.bookingId,
                bookingHotel = cancelRoomState.value!!.cancelPolicies.hotelCode,
                reservationId = cancelRoomState.value!!.reservationId,
                firstName = cancelRoomState.value!!.mainGuest.firstName,
                lastName = cancelRoomState.value!!.mainGuest.lastName
            )
            // Reset before branching, so the flag drops on both success and failure.
            _loading.update { false }
            if (cancelBooking != null) {
                cancelRoomState.value?.let { cancelRoom ->
                    cancelRoom.copy(cancelBooking = cancelBooking).also {
                        cancelRoomState.value = it
                        mainRouter.navigateToConfirmCancelRoom(it, cancelReservationInfo)
                    }
                }
            }
            // Checked separately from the success branch, so an error is published whether or not
            // a result came back.
            domainException?.let { errorState.value = it }
        }
    }

    fun onBackButtonClicked() {
        mainRouter.goToBack()
    }

    fun onCancelAllRoomsButton() {
        // Cancelling the whole reservation goes ahead only when a room is held; otherwise the
        // click does nothing.
        if (cancelRoomState.value != null) {
            mainRouter.navigateToCancelBooking(CancelReservation(cancelRoomState.value!!), cancelReservationInfo)
        }
    }
}
