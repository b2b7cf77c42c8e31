/*
 * Koin module that wires the join-rewards feature. It registers one shared JoinService built from
 * eight repositories and interactors. It also adds factories that create a fresh
 * RegisterCheckboxesViewModel per activity and a fresh JoinViewModel per fragment. Dependencies
 * resolved with get() are not defined here, so they must be declared in another loaded module or
 * resolution fails.
 */
package com.fenleren.hotels.joinrewardsloyalty.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getClipboardHelper
import com.fenleren.hotels.common.extensions.getMainRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.common.interactor.SendUserDataToRussiaInteractor
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.LanguageRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.joinrewards.view.RegisterCheckboxesViewModel
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollmentRepository
import com.fenleren.hotels.joinrewardsloyalty.domain.JoinService
import com.fenleren.hotels.joinrewardsloyalty.presentation.JoinViewModel
import com.fenleren.hotels.main.view.MainActivity
import org.koin.dsl.module

val joinRewardsModule = module {
    // Because this is a single, every JoinViewModel resolved from this container shares the same
    // JoinService, including any state it holds.
    single {
        JoinService(
            countryRepository = get<CountryRepository>(),
            authRepository = get<AuthRepository>(),
            userPreferencesRepository = get<UserPreferencesRepository>(),
            languageRepository = get<LanguageRepository>(),
            policyRepository = get<PolicyRepository>(),
            enrollmentRepository = get<EnrollmentRepository>(),
            getUserInformationEventDataInteractor = get<GetUserInformationEventDataInteractor>(),
            sendUserDataToRussiaInteractor = get<SendUserDataToRussiaInteractor>()
        )
    }

    // Callers must pass the activity as a parameter, and the router is built from it.
    factory { (activity: FragmentActivity) ->
        RegisterCheckboxesViewModel(
            router = getRouter(activity),
            privacyPolicyService = get(),
            chinaRegionService = get()
        )
    }

    // Koin destructures these parameters by position, so callers must pass them in this order.
    // propertyId and refereeId are both String?, so swapping them still compiles but hands each id
    // to the other constructor argument.
    factory { (fragment: Fragment, mainActivity: MainActivity?, propertyId: String?, refereeId: String?) ->
        JoinViewModel(
            service = get(),
            privacyPolicyService = get(),
            chinaRegionService = get(),
            transliterationService = get(),
            settingsService = get(),
            router = getRouter(fragment = fragment),
            mainRouter = getMainRouter(activity = mainActivity),
            tagManager = get(),
            analyticsManager = get(),
            originPropertyId = propertyId,
            refererId = refereeId,
            clipboardHelper = getClipboardHelper(fragment),
            labelManager = get()
        )
    }
}
