/*
 * Registers Koin bindings: one shared SelectRateService and a view model built per request.
 */
package com.fenleren.hotels.revamp.search.selectrate.di

import androidx.navigation.NavController
import com.fenleren.hotels.revamp.search.selectrate.domain.SelectRateService
import com.fenleren.hotels.revamp.search.selectrate.ui.SelectRateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val selectRateModule = module {

    singleOf(::SelectRateService)

    // Callers must pass the Boolean before the NavController, because Koin unpacks parameters by
    // position; both get() calls resolve from the container.
    viewModel { (showRates: Boolean, controller: NavController) ->
        SelectRateViewModel(get(), controller, get(), showRates)
    }
}
