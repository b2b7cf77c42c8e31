/*
 * Registers NextTierViewModel as a Koin view model and TierInfoService as one shared singleton,
 * both constructor-injected.
 */
package com.fenleren.hotels.nextTier.di

import com.fenleren.hotels.nextTier.domain.TierInfoService
import com.fenleren.hotels.nextTier.view.NextTierViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val nextTierModule = module {

  viewModelOf(::NextTierViewModel)

  singleOf(::TierInfoService)
}
