/*
 * Tells Koin how to create the room-display presenter, its domain service and the modal room view
 * model. Both factories take runtime parameters, which callers must supply through parametersOf in
 * the declared order. Each injection gets a new instance whose routers are built from the activity
 * passed in. The service is a single, created once and reused by every later get() that resolves
 * its type. Its dependencies are resolved by type from other modules.
 */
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
    // Parameters are destructured by position as view, activity, then dto, and the dto supplies
    // the hotel code, origin flag, initial preferences and special rate.
    factory { (view: RoomDisplayView, activity: AppCompatActivity, dto: RoomDisplayDto) ->
        RoomDisplayPresenter(
            view = view,
            currencyService = get(),
            getCustomerAccountInteractor = get(),
            settingsService = get(),
            policyService = get(),
            filtersService = get(),
            getLoyaltyCustomerInteractor = get(),
            service = get(),
            router = getRouter(activity),
            hotelCode = dto.hotelCode,
            fromSearchResult = dto.fromSearchResult,
            initialSearchPreferences = dto.searchPreferences,
            specialRate = dto.searchType,
            tagManager = get(),
            analyticsManager = get(),
            searchHistoryService = get(),
            quBitGuestCounterService = get(),
            deepLinkWithStackRouter = getDeepLinkWithStackRouter(activity),
            professionalRateService = get(),
            externalBookingService = get()
        )
    }

    // This instance outlives any one activity, so it is given no activity, router or view.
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

    factory { (activity: AppCompatActivity) ->
        ModalRoomViewModel(
            router = getRouter(activity),
            service = get()
        )
    }
}
