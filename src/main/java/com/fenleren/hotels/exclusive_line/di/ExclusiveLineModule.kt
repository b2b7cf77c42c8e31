/*
 * Koin module that registers the exclusive line repository and service as singletons.
 */
package com.fenleren.hotels.exclusive_line.di

import com.fenleren.hotels.exclusive_line.data.ExclusiveLineRepositoryImpl
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineRepository
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineService

import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

val exclusiveLineModule = module {
    single<ExclusiveLineRepository> {
        // The first get() resolves ContentApi; the second resolves the Cache bound under a
        // qualifier named by ExclusiveLine's fully qualified class name.
        ExclusiveLineRepositoryImpl(get(), get(named(ExclusiveLine::class.getFullName())))
    }
    // Constructor parameters are resolved from the container.
    singleOf(::ExclusiveLineService)
}
