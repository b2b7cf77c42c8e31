/*
 * Registers the smart calendar objects with Koin: one shared service, and a presenter built afresh
 * for each request.
 */
package com.fenleren.hotels.offers.smartCalendar.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.offers.smartCalendar.domain.SmartCalendarService
import com.fenleren.hotels.offers.smartCalendar.presenter.SmartCalendarPresenter
import com.fenleren.hotels.offers.smartCalendar.presenter.SmartCalendarView
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val smartCalendarModule = module {
    // Callers supply view, activity and DTO in this order; the router comes from the activity and
    // the other dependency from the container.
    factory {
            (view: SmartCalendarView,
             activity: AppCompatActivity,
             smartCalendarDto: SmartCalendarDto) ->
        SmartCalendarPresenter(
            view, get(), smartCalendarDto,
            router = getRouter(activity)
        )
    }
    // The constructor arguments are resolved from the container.
    singleOf(::SmartCalendarService)
}
