/*
 * Koin module that builds the calendar filter view model. The activity must be supplied as a
 * parameter when the view model is requested, because both routers are built from it. The service
 * and tag manager are resolved from the container.
 */
package com.fenleren.hotels.offers.filters.offersfiltercalendar.di

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getOffersFilterRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.filters.offersfiltercalendar.presenter.CalendarFiltersViewModel
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val calendarFiltersModule = module {
  // The destructured parameter is the first value passed when the view model is requested.
  viewModel { (activity: AppCompatActivity) ->
    CalendarFiltersViewModel(
      newOffersService = get<NewOffersService>(),
      offersFilterRouter = getOffersFilterRouter(activity),
      router = getRouter(activity),
      tagManager = get<TagManager>()
    )
  }
}
