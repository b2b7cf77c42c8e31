/*
 * Registers MembersBenefitsApiRepository in Koin as one shared instance that resolves as
 * MembersBenefitsRepository, with its ContentApi argument taken from the container.
 */
package com.fenleren.hotels.checkout.members_benefits.di

import com.fenleren.hotels.checkout.members_benefits.data.MembersBenefitsApiRepository
import com.fenleren.hotels.checkout.members_benefits.domain.MembersBenefitsRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val membersBenefitsModule = module {
    singleOf(::MembersBenefitsApiRepository) bind MembersBenefitsRepository::class
}
