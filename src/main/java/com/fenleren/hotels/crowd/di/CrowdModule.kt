/*
 * Registers the crowd feature with Koin: CrowdViewModel receives the shared CrowdService, whose
 * two repository dependencies Koin resolves by type, and nothing is created eagerly.
 */
package com.fenleren.hotels.crowd.di

import com.fenleren.hotels.crowd.domain.CrowdService
import com.fenleren.hotels.crowd.view.CrowdViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val crowdModule = module(createdAtStart = false) {
    viewModel { CrowdViewModel(get()) }

    single { CrowdService(get(), get()) }
}
