/*
 * Koin module that registers OffersService and OffersRepositoryImpl as singletons, binding the
 * latter to OffersRepository so it can be injected through the interface.
 */
package com.fenleren.hotels.offers.root.di

import com.fenleren.hotels.offers.OffersService
import com.fenleren.hotels.offers.root.data.OffersRepositoryImpl
import com.fenleren.hotels.offers.root.domain.OffersRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val offersModule = module {
    singleOf(::OffersService)
    singleOf(::OffersRepositoryImpl) bind OffersRepository::class
}
