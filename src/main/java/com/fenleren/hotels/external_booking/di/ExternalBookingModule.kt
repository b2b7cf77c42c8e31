/*
 * Wires external booking into Koin as singletons: a single hotel-info cache, the repository that
 * reads and fills it, and the service built from two injected dependencies.
 */
package com.fenleren.hotels.external_booking.di

import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.external_booking.data.ExternalBookingRepositoryImpl
import com.fenleren.hotels.external_booking.domain.ExternalBookingRepository
import com.fenleren.hotels.external_booking.domain.ExternalBookingService
import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

val externalBookingModule = module {
    single {
        ExternalBookingService(get(), get())
    }
    // Registered under a TypeQualifier for ExternalHotelInfo. Koin's TypeQualifier carries the
    // class's full name, so the repository's named(...) lookup below resolves to this same cache
    // instance.
    single<Cache<GenericCacheable<ExternalHotelInfo>>>(TypeQualifier(ExternalHotelInfo::class)) {
        Cache()
    }
    // Bound to the interface type, so consumers that ask for ExternalBookingRepository receive
    // this implementation.
    single<ExternalBookingRepository> {
        ExternalBookingRepositoryImpl(
            contentApi = get(),
            cache = get(named(ExternalHotelInfo::class.getFullName()))
        )
    }
}
