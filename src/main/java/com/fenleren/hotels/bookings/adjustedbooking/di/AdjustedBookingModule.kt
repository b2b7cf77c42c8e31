/*
 * Registers the adjusted-booking wiring with Koin: one shared service instance, plus a fresh
 * summary presenter each time one is requested, built from a view and activity the caller supplies
 * together with services resolved from the container.
 */
package com.fenleren.hotels.bookings.adjustedbooking.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBookingService
import com.fenleren.hotels.bookings.adjustedbooking.presenter.AdjustedBookingSummaryPresenter
import com.fenleren.hotels.bookings.adjustedbooking.presenter.AdjustedBookingSummaryView
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import org.koin.dsl.module

val adjustedBookingModule = module {

    single {
        // Each get() is resolved by the constructor's parameter types, so the container must
        // already hold a GuestBookingsRepository, a HotelRepository and a ModifyDatesRepository;
        // being single, every presenter shares this one instance.
        AdjustedBookingService(get(), get(), get())
    }

    // Parameters are passed by position: the view first, then the hosting activity.
    factory<AdjustedBookingSummaryPresenter> { (view: AdjustedBookingSummaryView, context: FragmentActivity) ->
        AdjustedBookingSummaryPresenter(view, get<AdjustedBookingService>(), get<PrivacyPolicyService>(), get<SettingsService>(), getRouter(context), get<TagManager>())
    }
}
