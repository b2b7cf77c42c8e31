/*
 * Koin wiring for the cancel-booking confirmation screen: presenters are built per request from a
 * caller-supplied fragment and MainActivity, while one lazily created service, fed by three
 * container repositories, is shared by all of them.
 */
package com.fenleren.hotels.bookings.confirmcancelbooking.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.bookings.confirmcancelbooking.domain.ConfirmCancelBookingService
import com.fenleren.hotels.bookings.confirmcancelbooking.presenter.ConfirmCancelBookingPresenter
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.main.view.MainActivity
import org.koin.dsl.module

val confirmCancelBookingModule = module(createdAtStart = false) {
  // Parameters bind by position, so callers must pass the fragment first and the activity second.
  factory { (fragment: Fragment, activity: MainActivity) ->
    ConfirmCancelBookingPresenter(
      service = get(),
      mainRouter = getMainRouterNotNull(activity),
      router = getRouter(fragment),
      tagManager = get()
    )
  }
  single {
    ConfirmCancelBookingService(
      searchPreferencesRepository = get(),
      userPreferencesRepository = get(),
      exchangeRateRepository = get()
    )
  }
}
