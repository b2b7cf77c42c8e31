/*
 * Registers a Koin factory that builds the destination offer presenter, so each request gets a new
 * instance from caller-supplied arguments plus shared dependencies.
 */
package com.fenleren.hotels.offers.destination.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.destination.presenter.DestinationOfferPresenter
import com.fenleren.hotels.offers.destination.presenter.DestinationOfferView
import com.fenleren.hotels.common.domain.CountryWithCities
import org.koin.dsl.module

val destinationOfferModule = module {

  // The four parameters are taken in this order from the caller's parameters, while the router
  // comes from the activity and the tag manager from the container.
  factory { (
      view: DestinationOfferView,
      activity: FragmentActivity,
      countries: List<CountryWithCities>,
      searchPreferences: SearchPreferences) ->

    DestinationOfferPresenter(view, countries, searchPreferences, getRouter(activity), get<TagManager>())
  }
}
