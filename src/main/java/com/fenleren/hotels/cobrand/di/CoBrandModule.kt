/*
 * Registers a Koin singleton CoBrandRepository built from the content API and a cache of co-brand
 * image lists.
 */
package com.fenleren.hotels.cobrand.di

import com.fenleren.hotels.cobrand.data.CoBrandRepositoryImpl
import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

val coBrandModule = module {
    single<CoBrandRepository> {
        CoBrandRepositoryImpl(
            get<ContentApi>(),
            get<Cache<GenericCacheable<List<CoBrandImages>>>>(named("List${CoBrandImages::class.getFullName()}"))
        )
    }
}
