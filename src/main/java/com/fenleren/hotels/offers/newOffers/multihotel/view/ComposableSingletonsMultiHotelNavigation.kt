/*
 * Holds the screen bodies for a multi-hotel offer's destination flow: countries, all destinations,
 * a city's hotels and a country's cities. Each lambda runs inside a navigation destination, hides
 * the bottom bar when a main activity is found, reads string arguments from the back stack entry
 * and passes them to the matching component. A missing argument raises IllegalStateException, and
 * an offerId that does not parse as an Int makes toInt throw NumberFormatException.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.fenleren.hotels.main.view.getMainActivity
import com.fenleren.hotels.offers.newOffers.bookingwidget.view.components.OffersMultiHotelDestinationsComponent
import com.fenleren.hotels.offers.newOffers.multihotel.view.components.OffersMultiHotelDestinationsCitiesComponent
import com.fenleren.hotels.offers.newOffers.multihotel.view.components.OffersMultiHotelDestinationsCountriesComponent
import com.fenleren.hotels.offers.newOffers.multihotel.view.components.OffersMultiHotelDestinationsHotelsComponent

/**
 * Each lambda is an object property, so it is created once and reused on every navigation to its
 * route.
 */
internal object ComposableSingletonsMultiHotelNavigation {
    val countriesScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =  { navBackStackEntry ->
        getMainActivity()?.toggleBottomBar(visible = false)
        val offerId = navBackStackEntry.arguments?.getString("offerId") ?: throw IllegalStateException("Missing mandatory argument offerId")
        OffersMultiHotelDestinationsCountriesComponent(id = offerId.toInt())
    }
    /**
     * Handles arguments the same way as countriesScreen, but opens the combined destinations
     * component from the booking widget package.
     */
    val destinationsScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =  { navBackStackEntry ->
        getMainActivity()?.toggleBottomBar(visible = false)
        val offerId = navBackStackEntry.arguments?.getString("offerId") ?: throw IllegalStateException("Missing mandatory argument offerId")
        OffersMultiHotelDestinationsComponent(id = offerId.toInt())
    }
    /**
     * Needs both offerId and cityCode; cityCode is passed on as a string without conversion.
     */
    val cityHotelsScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =  { navBackStackEntry ->
        getMainActivity()?.toggleBottomBar(visible = false)
        val offerId = navBackStackEntry.arguments?.getString("offerId")?.toInt() ?: throw IllegalStateException("Missing mandatory argument offerId")
        val cityCode = navBackStackEntry.arguments?.getString("cityCode") ?: throw IllegalStateException("Missing mandatory argument cityCode")
        OffersMultiHotelDestinationsHotelsComponent(
            id = offerId,
            cityCode = cityCode
        )
    }
    /**
     * Same rules as cityHotelsScreen, with countryCode in place of cityCode.
     */
    val countryCitiesScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =  { navBackStackEntry ->
        getMainActivity()?.toggleBottomBar(visible = false)
        val offerId = navBackStackEntry.arguments?.getString("offerId")?.toInt() ?: throw IllegalStateException("Missing mandatory argument offerId")
        val countryCode = navBackStackEntry.arguments?.getString("countryCode") ?: throw IllegalStateException("Missing mandatory argument countryCode")
        OffersMultiHotelDestinationsCitiesComponent(
            id = offerId,
            countryCode = countryCode
        )
    }
}
