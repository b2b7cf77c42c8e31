/*
 * Registers the offers landing dependencies with Koin: two in-memory repositories as singletons
 * reachable through their domain interfaces, and four view models whose runtime arguments come
 * from the caller. Every view model asks for its navigator with
 * TypeQualifier(OffersDestination::class), so resolving any of them needs a
 * Navigator<OffersDestination> registered under that exact qualifier.
 */
package com.fenleren.hotels.offers.newOffers.landing.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.offers.newOffers.landing.data.InMemoryNewOffersFilterRepository
import com.fenleren.hotels.offers.newOffers.landing.data.InMemoryNewOffersSliderRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.NewOffersFiltersRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.NewOffersSliderRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersDestinationViewModel
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersFiltersViewModel
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersLandingSliderViewModel
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersLandingViewModel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.UUID

/**
 * With createdAtStart false, nothing here is built when Koin starts; each singleton is made on its
 * first request.
 */
val newOffersLandingModule = module(createdAtStart = false) {
    // singleOf fills the constructor from the container, and bind adds the interface type, so
    // requests by either type get the same instance.
    singleOf(::InMemoryNewOffersFilterRepository) bind NewOffersFiltersRepository::class
    singleOf(::InMemoryNewOffersSliderRepository) bind NewOffersSliderRepository::class
    // Parameters are destructured by position, so callers must pass the activity first and then
    // the filters, which may be null. The activity is used only to obtain the router.
    viewModel { (activity: FragmentActivity, appliedFilters: OfferHomeAppliedFilters?) ->
        OffersLandingViewModel(
            offersService = get(),
            mainScreenRepository = get(),
            privacyPolicyService = get(),
            navigator = get<Navigator<OffersDestination>>(TypeQualifier(OffersDestination::class)),
            router = getRouter(activity),
            tagManager = get(),
            filters = appliedFilters
        )
    }
    // The one nullable Int parameter is forwarded unchanged as offerCode.
    viewModel { (appliedModifyId: Int?) ->
        OffersDestinationViewModel(
            offerCode = appliedModifyId,
            offersService = get(),
            multiService = get(),
            widgetService = get(),
            navigator = get<Navigator<OffersDestination>>(TypeQualifier(OffersDestination::class)),
            tagManager = get(),
        )
    }

    // Takes no parameters; every dependency comes from the container.
    viewModel {
        OffersFiltersViewModel(
            offersService = get(),
            navigator = get<Navigator<OffersDestination>>(TypeQualifier(OffersDestination::class)),
            tagManager = get()
        )
    }
    // The caller-supplied UUID is passed through as the view model's id.
    viewModel { (id: UUID) ->
        OffersLandingSliderViewModel(
            id = id,
            navigator = get<Navigator<OffersDestination>>(TypeQualifier(OffersDestination::class)),
            service = get(),
            tagManager = get()
        )
    }
}
