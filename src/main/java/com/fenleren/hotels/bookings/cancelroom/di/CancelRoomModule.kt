/*
 * Koin module that builds a new CancelRoomViewModel on each request. It takes the activity, room
 * and reservation info as injection parameters and resolves the service and tag manager from the
 * container.
 */
package com.fenleren.hotels.bookings.cancelroom.di

import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingService
import com.fenleren.hotels.bookings.cancelroom.presenter.CancelRoomViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.main.view.MainActivity
import org.koin.dsl.module

val cancelRoomModule = module {
    // Parameters are destructured by position, so callers must pass them as activity, cancelRoom,
    // cancelReservationInfo. The activity is used only to obtain its main router.
    factory { (activity: MainActivity, cancelRoom: CancelRoom, cancelReservationInfo: CancelReservationInfo) ->
        CancelRoomViewModel(
            service = get<CancelBookingService>(),
            mainRouter = getMainRouterNotNull(activity),
            tagManager = get<TagManager>(),
            cancelRoom = cancelRoom,
            cancelReservationInfo = cancelReservationInfo
        )
    }
}
