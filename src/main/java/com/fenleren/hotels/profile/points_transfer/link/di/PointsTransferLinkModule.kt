/*
 * Registers the link step's service and view model with Koin. The view model gets the shared
 * service plus a router built from the activity supplied at lookup time.
 */
package com.fenleren.hotels.profile.points_transfer.link.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.points_transfer.link.domain.PointsTransferLinkService
import com.fenleren.hotels.profile.points_transfer.link.ui.PointsTransferLinkViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val pointsTransferLinkModule = module(createdAtStart = false) {
    // Built by constructor injection; one shared instance.
    singleOf(::PointsTransferLinkService)

    // Lookup must pass an AppCompatActivity as the first parameter, or the destructuring fails.
    viewModel { (activity: AppCompatActivity) ->
        PointsTransferLinkViewModel(
            service = get(),
            router = getRouter(activity = activity),
        )
    }
}
