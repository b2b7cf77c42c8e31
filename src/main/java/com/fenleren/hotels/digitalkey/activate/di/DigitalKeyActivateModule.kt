/*
 * Registers digital-key activation with Koin: one shared repository exposed through its interface,
 * one shared service, and a view model built from parameters the caller supplies.
 */
package com.fenleren.hotels.digitalkey.activate.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getVibrationHelper
import com.fenleren.hotels.digitalkey.activate.data.DigitalKeyActivateRepositoryImpl
import com.fenleren.hotels.digitalkey.activate.domain.DigitalKeyActivateRepository
import com.fenleren.hotels.digitalkey.activate.domain.DigitalKeyActivateService
import com.fenleren.hotels.digitalkey.activate.ui.DigitalKeyActivateViewModel
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val digitalKeyActivateModule = module {
    // The bind lets code that asks for DigitalKeyActivateRepository receive this single instance.
    singleOf(::DigitalKeyActivateRepositoryImpl) bind DigitalKeyActivateRepository::class

    singleOf(::DigitalKeyActivateService)

    // Callers pass the activity and args as parameters in that order; the activity supplies the
    // router and vibration helper, and get() fills the remaining argument by its type.
    viewModel { (activity: FragmentActivity, args: DigitalKeyArgs) ->
        DigitalKeyActivateViewModel(
            args,
            get(),
            getRouter(activity),
            getVibrationHelper(activity)
        )
    }
}
