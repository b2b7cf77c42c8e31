/*
 * Builds the Koin dependency graph for the Qubit features. View models are factories that take a
 * caller-supplied parameter. The API client, the SDK tracker, the services and the repositories
 * are singletons. Each repository implementation is bound to its domain interface, so consumers
 * resolve it by the interface type.
 */
package com.fenleren.hotels.qubit.di

import com.qubit.android.sdk.api.QubitSDK
import com.qubit.android.sdk.api.tracker.EventTracker
import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.qubit.QuBitApi
import com.fenleren.hotels.qubit.data.QuBitApiGuestCounterRepository
import com.fenleren.hotels.qubit.data.QuBitExperienceSDKRepository
import com.fenleren.hotels.qubit.data.QuBitInMemoryGuestCounterTrackingRepository
import com.fenleren.hotels.qubit.data.QuBitSdkEventRepository
import com.fenleren.hotels.qubit.domain.QuBitEventRepository
import com.fenleren.hotels.qubit.domain.QuBitExperienceRepository
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterRepository
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterService
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterTrackingRepository
import com.fenleren.hotels.qubit.domain.UniqueSellingPointsService
import com.fenleren.hotels.qubit.presentation.QubitGuestCounterViewModel
import com.fenleren.hotels.qubit.presentation.UniqueSellingPointsCurrentScreen
import com.fenleren.hotels.qubit.presentation.UniqueSellingPointsViewModel

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Factories return a new view model on every resolution, and the caller must pass the parameter
 * through parametersOf, or resolution fails.
 */
val qubitModule =
    module {

        // State holder for Qubit Guest Counter
        factory { parameters -> QubitGuestCounterViewModel(parameters.get<String>(), get()) }

        // State holder for Unique Selling Points
        factory { parameters -> UniqueSellingPointsViewModel(parameters.get<UniqueSellingPointsCurrentScreen>(), get()) }

        // Built lazily on first injection, this reuses the HTTP client and the call adapter and
        // converter factories defined elsewhere in the graph.
        single<QuBitApi> {
            Retrofit.Builder()
                .baseUrl(EnvironmentApiUrl.host("https://tally-1.qubitproducts.com/tally/your_tracking_id/"))
                .client(get())
                .addCallAdapterFactory(get<CallAdapter.Factory>())
                .addConverterFactory(get<Converter.Factory>())
                .build()
                .create(QuBitApi::class.java)
        }

        // The SDK tracker is fetched only on first resolution, then shared.
        single<EventTracker> { QubitSDK.tracker() }

        // singleOf resolves each constructor argument through get(), so every parameter type needs
        // a definition.
        singleOf(::UniqueSellingPointsService)

        // Services
        singleOf(::QuBitGuestCounterService)

        // Repositories
        singleOf(::QuBitExperienceSDKRepository) bind QuBitExperienceRepository::class
        singleOf(::QuBitApiGuestCounterRepository) bind QuBitGuestCounterRepository::class
        // As a singleton, this in-memory repository keeps its state for the Koin context's
        // lifetime.
        singleOf(::QuBitInMemoryGuestCounterTrackingRepository) bind QuBitGuestCounterTrackingRepository::class
        singleOf(::QuBitSdkEventRepository) bind QuBitEventRepository::class
    }
