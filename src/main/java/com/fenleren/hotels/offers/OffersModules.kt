/*
 * Gathers the Koin modules of the offers screens into one list, so one reference can load them
 * all. They cover the booking widget, destination picker, calendars, filters, registration
 * screens, single-offer detail and the multi-offer map. A screen whose module is left out of this
 * list is not loaded by whatever loads this list, and its presenters will not resolve.
 */
package com.fenleren.hotels.offers

import com.fenleren.hotels.offers.bookingwidget.di.bookingWidgetModule
import com.fenleren.hotels.offers.destination.di.destinationOfferModule
import com.fenleren.hotels.offers.filters.offersfiltercalendar.di.calendarFiltersModule
import com.fenleren.hotels.offers.multioffermaps.di.multiOfferMapModule
import com.fenleren.hotels.offers.offerscalendar.di.offersCalendarModule
import com.fenleren.hotels.offers.registrationofferdetail.di.registrationOfferModule
import com.fenleren.hotels.offers.registrationoffersuccess.di.registrationOfferSuccessModule
import com.fenleren.hotels.offers.root.di.offersModule
import com.fenleren.hotels.offers.singleofferdetail.di.singleOfferModule
import com.fenleren.hotels.offers.smartCalendar.di.smartCalendarModule

val offersModules = listOf(
    bookingWidgetModule,
    destinationOfferModule,
    calendarFiltersModule,
    offersCalendarModule,
    registrationOfferModule,
    registrationOfferSuccessModule,
    offersModule,
    singleOfferModule,
    smartCalendarModule,
    multiOfferMapModule
)
