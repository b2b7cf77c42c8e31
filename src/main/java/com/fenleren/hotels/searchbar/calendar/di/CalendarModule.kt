/*
 * Registers the calendar screen's Koin definitions: one shared booking-dates service and a
 * presenter whose concrete class is picked from the calendar type in CalendarDto. Callers must
 * pass the view, the hosting activity and the dto as parameters in that order, because they are
 * destructured by position. Both routers are resolved from the activity.
 */
package com.fenleren.hotels.searchbar.calendar.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getSearchBarRouter
import com.fenleren.hotels.searchbar.calendar.domain.ModifyBookingDatesService
import com.fenleren.hotels.searchbar.calendar.presenter.CalendarPresenter
import com.fenleren.hotels.searchbar.calendar.presenter.CalendarView
import com.fenleren.hotels.searchbar.calendar.presenter.ModifyDatesCalendarPresenter
import com.fenleren.hotels.searchbar.calendar.presenter.SearchCalendarPresenter
import com.fenleren.hotels.searchbar.calendar.view.CalendarType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val calendarModule: Module = module {
    // As a single, every modify-dates presenter gets the same service instance, and Koin resolves
    // its one dependency.
    single { ModifyBookingDatesService(get()) }
    viewModel<CalendarPresenter> { (view: CalendarView, activity: AppCompatActivity, dto: CalendarDto) ->
        when (dto.calendarType) {
            // Search mode ignores the dto's bookingId, customer and reservationIds.
            CalendarType.SEARCH -> SearchCalendarPresenter(
                calendarView = view,
                searchPreferences = dto.searchPreferences,
                searchBarRouter = getSearchBarRouter(activity),
                tagManager = get<TagManager>(),
                router = getRouter(activity)
            )

            // Modify-dates mode forwards the booking fields, which may be null or empty when the
            // intent lacked them.
            CalendarType.MODIFY_DATES -> ModifyDatesCalendarPresenter(
                calendarView = view,
                service = get<ModifyBookingDatesService>(),
                reservationIds = dto.reservationIds,
                searchPreferences = dto.searchPreferences,
                bookingId = dto.bookingId,
                customer = dto.customer,
                tagManager = get<TagManager>(),
                router = getRouter(activity)
            )
        }
    }
}
