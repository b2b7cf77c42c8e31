/*
 * Registers the offers flow's Koin singletons for the navigator, service and repository, and joins
 * them with the landing, multi-hotel and booking-widget modules into one list to load together.
 */
package com.fenleren.hotels.offers.newOffers.di

import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.offers.newOffers.bookingwidget.di.offersBookingWidgetModule
import com.fenleren.hotels.offers.newOffers.domain.NewOffersRepository
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.offers.newOffers.landing.data.NewOffersNetworkRepository
import com.fenleren.hotels.offers.newOffers.landing.di.newOffersLandingModule
import com.fenleren.hotels.offers.newOffers.multihotel.di.offersMultiHotelModule
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import android.content.ComponentCallbacks
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val newOffersModule = module {
    // Resolvable only with this qualifier; as a single it is built once, so only the first
    // lookup's optional ComponentCallbacks parameter is used, or null if none was passed.
    single<Navigator<OffersDestination>>(qualifier = named<OffersDestination>()) { params ->
        FlowNavigator(params.getOrNull<ComponentCallbacks>())
    }
    singleOf(::NewOffersService)
    // The bind makes requests for NewOffersRepository receive this network implementation.
    singleOf(::NewOffersNetworkRepository) bind NewOffersRepository::class
} + newOffersLandingModule + offersMultiHotelModule + offersBookingWidgetModule
