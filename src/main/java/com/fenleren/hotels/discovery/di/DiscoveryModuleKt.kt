/*
 * Registers the discovery feature's Koin bindings and then combines them with the filters and
 * search modules, so `discoveryModule` is a list of three modules to load together. One navigator
 * singleton is registered under the `DiscoveryDestination` type qualifier, and every view model
 * here that takes a navigator resolves it with that same qualifier, so they share one instance.
 * Repository singletons feed `DiscoveryService`, which the view models receive. View models that
 * need an activity or other values take them as runtime parameters.
 */
package com.fenleren.hotels.discovery.di

import android.content.ComponentCallbacks
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.discovery.data.ApiDiscoveryRepository
import com.fenleren.hotels.discovery.data.InMemoryDiscoveryRepository
import com.fenleren.hotels.discovery.destinations.data.InMemoryDiscoveryDestinationsFilterRepository
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsFiltersRepository
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsRepository
import com.fenleren.hotels.discovery.destinations.ui.DiscoveryDestinationsViewModel
import com.fenleren.hotels.discovery.detail.ui.DiscoveryDetailViewModel
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.discovery.domain.DiscoveryRepository
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.filters.di.discoveryFiltersModule
import com.fenleren.hotels.discovery.landing.ui.DiscoveryLandingViewModel
import com.fenleren.hotels.discovery.map.ui.DiscoveryMapViewModel
import com.fenleren.hotels.discovery.promocode.ui.DiscoveryPromocodeViewModel
import com.fenleren.hotels.discovery.search.di.discoverySearchModule
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import com.fenleren.hotels.discovery.ui.DiscoveryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val discoveryModule = module {

	// Navigator for the discovery flow; the component callbacks parameter is optional
	single<Navigator<DiscoveryDestination>>(TypeQualifier(DiscoveryDestination::class)) {
		FlowNavigator(it.getOrNull(ComponentCallbacks::class))
	}

	// Every argument is resolved by type from the loaded modules, so each repository type must
	// have a binding somewhere in the combined modules or creation fails.
	single {
		DiscoveryService(
			discoveryRepository = get(),
			repositoryDestinations = get(),
			filtersRepository = get(),
			promotionalCodeRepository = get(),
			hotelsRatingRepository = get(),
			preferencesRepository = get(),
			customerProfileRepository = get(),
			userPreferencesRepository = get(),
			voucherRepository = get(),
			ratingRepository = get(),
			exchangeRateRepository = get(),
			destinationRepository = get()
		)
	}
	// `bind` lets the same instance also be resolved as `DiscoveryRepository`, which is how
	// `DiscoveryService` can receive it.
	single {
		ApiDiscoveryRepository(
			contentApi = get(),
			availabilityApi = get(),
			zimbaApi = get()
		)
	} bind DiscoveryRepository::class

	single {
		InMemoryDiscoveryRepository()
	} bind DiscoveryDestinationsRepository::class

	single {
		InMemoryDiscoveryDestinationsFilterRepository()
	} bind DiscoveryDestinationsFiltersRepository::class

	// Parameters are destructured by position, so callers must pass the activity first and then
	// the fields, which may be null.
	viewModel { (activity: FragmentActivity, fields: DiscoveryFields?) ->
		DiscoveryViewModel(
			fields = fields,
			discoveryService = get(),
			myAccountService = get(),
			router = getRouter(activity)
		)
	}

	viewModel { (activity: FragmentActivity, hotelId: String) ->
		DiscoveryDetailViewModel(
			voucherCode = hotelId,
			service = get(),
			navigator = get(TypeQualifier(DiscoveryDestination::class)),
			router = getRouter(activity)
		)
	}

	// Takes no parameters, so it can be obtained without an activity.
	viewModel {
		DiscoveryLandingViewModel(
			service = get(),
			navigator = get(TypeQualifier(DiscoveryDestination::class))
		)
	}

	viewModel { (activity: FragmentActivity) ->
		DiscoveryPromocodeViewModel(
			service = get(),
			navigator = get(TypeQualifier(DiscoveryDestination::class)),
			router = getRouter(activity),
		)
	}

	// Unlike the view model above, `fields` here is non-nullable and comes after the code.
	viewModel { (code: String, fields: DiscoveryFields) ->
		DiscoveryDestinationsViewModel(
			code,
			fields,
			service = get(),
			navigator = get(TypeQualifier(DiscoveryDestination::class)),
		)
	}

	viewModel { (code: String) ->
		DiscoveryMapViewModel(
			code,
			discoveryService = get(),
			navigator = get(TypeQualifier(DiscoveryDestination::class)),
		)
	}

} + discoveryFiltersModule + discoverySearchModule
