/*
 * Koin module for phone verification, giving the view model from its DSL and one shared instance
 * each of the repository and PhoneService.
 */
package com.fenleren.hotels.realnameauthetification.di

import com.fenleren.hotels.realnameauthetification.data.ApiPhoneRepository
import com.fenleren.hotels.realnameauthetification.domain.PhoneRepository
import com.fenleren.hotels.realnameauthetification.domain.PhoneService
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val realNameAuthentificationModule = module {
    viewModel {
        PhoneVerificationViewModel(get(), get())
    }

    // bind makes requests for PhoneRepository resolve to this same ApiPhoneRepository instance.
    single { ApiPhoneRepository(get()) } bind PhoneRepository::class
    single { PhoneService(get()) }
}
