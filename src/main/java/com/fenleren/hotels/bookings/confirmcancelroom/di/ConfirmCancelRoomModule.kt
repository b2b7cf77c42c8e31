/*
 * Registers the cancel-room confirmation screen with Koin. A view-model factory builds the
 * presenter from four caller-supplied parameters, and one service instance is shared.
 */
package com.fenleren.hotels.bookings.confirmcancelroom.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.bookings.confirmcancelroom.domain.ConfirmCancelRoomService
import com.fenleren.hotels.bookings.confirmcancelroom.presenter.ConfirmCancelRoomPresenter
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.main.view.MainActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val confirmCancelRoomModule = module {
    // The parameters are matched by position, so callers must pass the fragment, activity, room
    // and info in this order. The routers are derived from the activity and the fragment.
    viewModel { (fragment: Fragment, activity: MainActivity, cancelReservation: CancelRoom, cancelReservationInfo: CancelReservationInfo) ->
        ConfirmCancelRoomPresenter(
            get(), getMainRouterNotNull(activity), getRouter(fragment), get<TagManager>(), cancelReservation, cancelReservationInfo
        )
    }
    singleOf(::ConfirmCancelRoomService)
}
