/*
 * Koin wiring for China features: one shared location repository under its interface, one region
 * service, and a new sign-in view model for each request.
 */
package com.fenleren.hotels.china.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.china.data.FFChinaLocationRepository
import com.fenleren.hotels.china.domain.ChinaLocationRepository
import com.fenleren.hotels.china.domain.ChinaRegionService
import com.fenleren.hotels.china.presentation.ChinaSignInViewModel
import com.fenleren.hotels.common.extensions.getRouter
import org.koin.dsl.bind
import org.koin.dsl.module

val chinaModule = module {
    // With bind, anything asking for ChinaLocationRepository receives this same
    // FFChinaLocationRepository instance.
    single { FFChinaLocationRepository() } bind ChinaLocationRepository::class

    single { ChinaRegionService(get()) }

    // The caller must pass a FragmentActivity, which is used only to obtain its router. The other
    // two constructor arguments are resolved by Koin.
    factory { (activity: FragmentActivity) ->
        ChinaSignInViewModel(
            getRouter(activity),
            get(),
            get()
        )
    }
}
