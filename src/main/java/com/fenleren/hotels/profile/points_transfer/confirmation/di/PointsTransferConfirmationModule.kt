/*
 * Koin module, loaded lazily, that supplies the points-transfer confirmation ViewModel with its
 * args, the PointsTransferDestination navigator, the activity's router and the tag manager.
 */
package com.fenleren.hotels.profile.points_transfer.confirmation.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.points_transfer.confirmation.ui.PointsTransferConfirmationArgs
import com.fenleren.hotels.profile.points_transfer.confirmation.ui.PointsTransferConfirmationViewModel
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferDestination

import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

internal val transferConfirmationModule = module(createdAtStart = false) {
    // Each resolution builds a new ViewModel, and callers must pass the parameters as activity
    // then args to match this destructuring order.
    factory { (activity: FragmentActivity, args: PointsTransferConfirmationArgs) ->
        PointsTransferConfirmationViewModel(
            args = args,
            navigator = get(qualifier<PointsTransferDestination>()),
            router = getRouter(activity),
            tagManager = get(),
        )
    }
}
