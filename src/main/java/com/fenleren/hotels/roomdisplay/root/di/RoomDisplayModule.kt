package com.fenleren.hotels.roomdisplay.root.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.roomdisplay.modal.presentation.ModalRoomViewModel
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayPresenter
import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayView
import org.koin.dsl.module

val roomDisplayModule = module {
    // Parameters are destructured by position, so callers must pass view, activity and dto in this
    // order. A new presenter is built per request, with its routers bound to the given activity.
    factory { (view: RoomDisplayView, activity: AppCompatActivity, dto: RoomDisplayDto) ->
        RoomDisplayPresenter(
            view = view,
            currencyService = get(),
            customerAccountInteractor = get(),
            settingsService = get(),
            privacyPolicyService = get(),
            filtersService = get(),
            getLoyalCustomerInteractor = get(),
            roomDisplayService = get(),
            domainRouter = getRouter(activity),
            hotelCode = dto.hotelCode,
            fromSearchResult = dto.fromSearchResult,
            searchPreferences = dto.searchPreferences,
            searchType = dto.searchType,
            tagManager = get(),
            analyticsManager = get(),
            searchHistoryService = get(),
            quBitGuestCounterService = get(),
            deepLinkRouter = getDeepLinkWithStackRouter(activity),
            professionalRateService = get(),
            externalBookingService = get()
        )
    }

    // One instance is shared by every presenter and ModalRoomViewModel, so it is not tied to any
    // activity.
    single {
        RoomDisplayService(
            ratingRepository = get(),
            hotelRepository = get(),
            searchPreferencesRepository = get(),
            rateRepository = get(),
            exchangeRateRepository = get(),
            hotelExtraRepository = get(),
            settingsPreferencesRepository = get(),
            preBookingRepository = get(),
            customerProfileRepository = get(),
            userPreferencesRepository = get(),
            get()
        )
    }

    // Receives the same singleton RoomDisplayService as the presenter, so both use one shared
    // instance.
    factory { (activity: AppCompatActivity) ->
        ModalRoomViewModel(
            domainRouter = getRouter(activity),
            roomDisplayService = get()
        )
    }
}
