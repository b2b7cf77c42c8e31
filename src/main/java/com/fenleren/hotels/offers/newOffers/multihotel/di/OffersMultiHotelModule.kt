/*
 * Registers with Koin the dependencies of the multi-hotel offers screens: four view models built
 * from runtime parameters, one shared OfferMultiHotelService, a network repository bound to
 * OfferMultiHotelRepository, and a price cache. The view models get the service and the navigator
 * that is registered under the OffersDestination type qualifier. Definitions are resolved lazily,
 * so the cache can be declared after the repository that needs it.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.di

import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.offers.newOffers.multihotel.data.OfferMultiHotelNetworkRepository
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelRepository
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelDestinationsCitiesViewModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelDestinationsCountriesViewModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelDestinationsHotelsViewModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelViewModel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.koin.ext.fullName

val offersMultiHotelModule = module {
    // The offer id comes from parametersOf at the call site; each view model definition in this
    // module destructures its parameters in the order the caller passes them.
    viewModel { (offerId: Int) ->
        OffersMultiHotelViewModel(
            id = offerId,
            navigator = get<Navigator<OffersDestination>>(qualifier<OffersDestination>()),
            service = get()
        )
    }

    viewModel { (offerId: Int) ->
        OffersMultiHotelDestinationsCountriesViewModel(
            id = offerId,
            multiHotelService = get(),
            navigator = get<Navigator<OffersDestination>>(qualifier<OffersDestination>())
        )
    }

    // A single instance is built through its constructor, so every view model here shares one
    // service and whatever state it holds.
    singleOf(::OfferMultiHotelService)
    // The last argument is positional; it resolves the cache below through named() with the class
    // full name, the same value that qualifier<HotelPriceFrom>() produces.
    single<OfferMultiHotelRepository> {
        OfferMultiHotelNetworkRepository(
            contentApi = get(),
            availabilityApi = get(),
            zimbaApi = get(),
            coBrandRepository = get(),
            settingsPreferencesRepository = get(),
            get(named(HotelPriceFrom::class.fullName))
        )
    }

    // This is a singleton, so cached price entries live for as long as the Koin container does.
    single<Cache<GenericCacheable<HotelPriceFrom>>>(qualifier<HotelPriceFrom>()) {
        Cache()
    }

    // Callers must pass the id first and then the string that becomes countryCode; swapping them
    // fails the parameter type check.
    viewModel { (id: Int, type: String) ->
        OffersMultiHotelDestinationsCitiesViewModel(
            id = id,
            countryCode = type,
            multiHotelService = get(),
            navigator = get<Navigator<OffersDestination>>(qualifier<OffersDestination>())
        )
    }

    // The second parameter is stored as cityCode.
    viewModel { (id: Int, geoCity: String) ->
        OffersMultiHotelDestinationsHotelsViewModel(
            id = id,
            cityCode = geoCity,
            multiHotelService = get(),
            navigator = get<Navigator<OffersDestination>>(qualifier<OffersDestination>()),
        )
    }
}
