/*
 * Registers this feature with Koin as two singletons: the interactor, and the API-backed
 * repository bound to the repository interface so that anything asking for that interface gets
 * this shared instance.
 */
package com.fenleren.hotels.profile.member_services.di

import com.fenleren.hotels.profile.member_services.data.TierMemberServicesApiRepository
import com.fenleren.hotels.profile.member_services.domain.GetTierMemberServicesInteractor
import com.fenleren.hotels.profile.member_services.domain.TierMemberServicesRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val tierMemberServicesModule = module {
    singleOf(::GetTierMemberServicesInteractor)
    singleOf(::TierMemberServicesApiRepository) bind TierMemberServicesRepository::class
}
