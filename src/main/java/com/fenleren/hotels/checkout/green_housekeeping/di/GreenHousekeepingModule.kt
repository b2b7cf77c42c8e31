/*
 * Koin module that provides the green-housekeeping repository.
 */
package com.fenleren.hotels.checkout.green_housekeeping.di

import com.fenleren.hotels.checkout.green_housekeeping.data.GreenHousekeepingRepositoryImpl
import com.fenleren.hotels.checkout.green_housekeeping.domain.GreenHousekeepingRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val greenHousekeepingModule = module {
    // One shared instance, with BookingProcessApi resolved from Koin, is served to callers that
    // request the GreenHousekeepingRepository interface.
    singleOf(::GreenHousekeepingRepositoryImpl) bind GreenHousekeepingRepository::class
}
