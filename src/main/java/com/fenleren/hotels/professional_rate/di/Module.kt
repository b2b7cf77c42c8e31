/*
 * Registers Koin bindings for professional rates: one shared ProfessionalRateService and a
 * view-model factory whose single argument is resolved from the container.
 */
package com.fenleren.hotels.professional_rate.di

import com.fenleren.hotels.professional_rate.domain.ProfessionalRateService
import com.fenleren.hotels.professional_rate.view.ProfessionalRateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val professionalRateModule = module {
    viewModel { (ProfessionalRateViewModel(get())) }

    single { ProfessionalRateService(get()) }
}
