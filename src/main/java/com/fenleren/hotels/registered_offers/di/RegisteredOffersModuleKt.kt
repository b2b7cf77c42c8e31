/*
 * Registers the registered-offers feature with Koin. The repository and service are singletons,
 * and the service is built by constructor reference. The view model is made on each request, and
 * its router comes from the activity passed in as a parameter.
 */
package com.fenleren.hotels.registered_offers.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.registered_offers.data.RegisteredOffersRepositoryImpl
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers
import com.fenleren.hotels.registered_offers.domain.RegisteredOffersRepository
import com.fenleren.hotels.registered_offers.domain.RegisteredOffersService
import com.fenleren.hotels.registered_offers.ui.RegisteredOffersViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

val registeredOffersModule = module {

    single<RegisteredOffersRepository> {
        RegisteredOffersRepositoryImpl(
            contentApi = get(),
            loyaltyApi = get(),
            zimbaApi = get(),
            cache = get(named(NoRegisteredOffers::class.getFullName())),
        )
    }

    singleOf(::RegisteredOffersService)

    // Callers must supply the FragmentActivity as a parameter when they request this view model.
    viewModel { (activity: FragmentActivity) ->
        RegisteredOffersViewModel(
            service = get(),
            router = getRouter(activity),
            tagManager = get(),
        )
    }
}
