/*
 * Registers the Koin bindings for the confirmation screen: a shared ConfirmationService, and a
 * presenter built on each request from parameters the caller passes in. Everything else both need
 * is resolved from the container.
 */
package com.fenleren.hotels.confirmation.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getVibrationHelper
import com.fenleren.hotels.confirmation.domain.ConfirmationService
import com.fenleren.hotels.confirmation.presenter.ConfirmationPresenter
import com.fenleren.hotels.confirmation.presenter.ConfirmationView

import org.koin.dsl.module

val confirmationModule = module {

    // As a single, one ConfirmationService instance is shared by every presenter resolved here.
    single<ConfirmationService> {
        ConfirmationService(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Parameters are read by position and type, so callers must pass the view, then the activity,
    // then the ConfirmationDto.
    factory<ConfirmationPresenter> { params ->
        val view = params.elementAt<ConfirmationView>(0, ConfirmationView::class)
        val activity = params.elementAt<FragmentActivity>(1, FragmentActivity::class)
        val dto = params.elementAt<ConfirmationDto>(2, ConfirmationDto::class)

        // The activity yields the router and vibration helper, and the dto's three fields become
        // separate constructor arguments.
        ConfirmationPresenter(
            view,
            get(), // ConfirmationService
            get(), // SettingsService
            get(), // QuBitGuestCounterService
            get(), // PassbookService
            get(), // CrowdService
            get(), // TagManager
            getRouter(activity),
            dto.bookingId,
            dto.isSignUpUser,
            dto.isRewardsRate,
            get<AnalyticsManager>(),
            get<AnalyticsCommonPreferences>(),
            getVibrationHelper(activity)
        )
    }
}
