/*
 * Registers ProfileService with Koin as a singleton built through its constructor.
 */
package com.fenleren.hotels.profile.myprofile.di

import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val myProfileModule = module {
    singleOf(::ProfileService)
}
