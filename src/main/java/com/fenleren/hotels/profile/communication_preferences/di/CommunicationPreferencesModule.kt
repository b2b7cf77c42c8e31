/*
 * Registers the communication-preferences feature with Koin. The API-backed repository and the
 * service are app-wide singletons, while each request for the view model builds a new instance
 * tied to the activity passed in.
 */
package com.fenleren.hotels.profile.communication_preferences.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.profile.communication_preferences.data.CommunicationPreferencesApiRepository
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesRepository
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesService
import com.fenleren.hotels.profile.communication_preferences.viewmodel.CommunicationPreferencesViewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val communicationPreferencesModule = module {
    single {
        // Koin resolves the two untyped get() calls to ContentApi and LoyaltyApi from the
        // constructor's parameter types. The bind lets consumers ask for
        // CommunicationPreferencesRepository.
        CommunicationPreferencesApiRepository(get(), get())
    } bind CommunicationPreferencesRepository::class

    single {
        CommunicationPreferencesService(
            get<PolicyRepository>(),
            get(),
            get<UserPreferencesRepository>(),
            get<CustomerProfileRepository>()
        )
    }

    // Callers must supply a FragmentActivity as a definition parameter, because the router is
    // obtained from it.
    factory { (activity: FragmentActivity) ->
        CommunicationPreferencesViewModel(
            get(),
            getRouter(activity),
            get<TagManager>()
        )
    }
}
