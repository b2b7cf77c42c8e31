/*
 * Koin definitions for the my-account feature: view models are factories, so each request builds a
 * new one, while repositories and MyAccountService are singletons shared by every consumer. Bare
 * get() calls are resolved by the constructor's parameter types, so each type needs exactly one
 * matching definition in some loaded module.
 */
package com.fenleren.hotels.profile.myaccount.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.extensions.getMainRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getVibrationHelper
import com.fenleren.hotels.domain.service.PassbookService
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.profile.myaccount.data.inviteMember.InviteMemberRepositoryImpl
import com.fenleren.hotels.profile.myaccount.data.prioritySupprot.PrioritySupportRepositoryImpl
import com.fenleren.hotels.profile.myaccount.data.profileCompletion.ProfileCompletionRepositoryImpl
import com.fenleren.hotels.profile.myaccount.data.profileCompletion.ProfileProgressMemoryRepository
import com.fenleren.hotels.profile.myaccount.data.tierBenefits.BenefitRepositoryImpl
import com.fenleren.hotels.profile.myaccount.data.tutorial.TutorialRepositoryImpl
import com.fenleren.hotels.profile.myaccount.domain.MyAccountService
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion
import com.fenleren.hotels.profile.myaccount.domain.repository.BenefitRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.InviteMemberRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.PrioritySupportRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.ProfileCompletionRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.ProfileProgressRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.TutorialRepository
import com.fenleren.hotels.profile.myaccount.viewmodel.MyAccountViewModel
import com.fenleren.hotels.profile.tutorial.TutorialViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.ext.getFullName

val myAccountModule = module {

    // Callers must pass the Fragment as a parameter when resolving, since the main router, router
    // and vibration helper are all taken from it.
    factory { (fragment: Fragment) ->
        MyAccountViewModel(
            getMainRouter(fragment),
            getRouter(fragment),
            get(),
            get<PassbookService>(),
            get<PrivacyPolicyService>(),
            get(),
            getVibrationHelper(fragment)
        )
    }

    // Both dependencies are resolved by type, and a fresh instance is built on every request.
    factory { TutorialViewModel(get(), get()) }

    // bind lets the one shared instance be resolved by either the implementation class or the
    // repository interface.
    single { BenefitRepositoryImpl(get()) } bind BenefitRepository::class
    single { InviteMemberRepositoryImpl(get()) } bind InviteMemberRepository::class
    single { PrioritySupportRepositoryImpl(get()) } bind PrioritySupportRepository::class
    single { TutorialRepositoryImpl(get(), get()) } bind TutorialRepository::class
    // With no dependencies and one shared instance, any state this object holds is seen by every
    // consumer of ProfileProgressRepository.
    single { ProfileProgressMemoryRepository() } bind ProfileProgressRepository::class
    // The cache is looked up under a qualifier named after the cached model's full class name
    single<ProfileCompletionRepository> { ProfileCompletionRepositoryImpl(get(), get(named(ProfileCompletion::class.getFullName()))) }

    // All 19 arguments are resolved by type when the singleton is first requested, and a missing
    // definition makes that resolution throw.
    single { MyAccountService(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
