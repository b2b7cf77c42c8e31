/*
 * Koin module that provides CountriesService as a single shared instance and builds the view
 * model. The NavController is passed as a parameter when the view model is requested, and the
 * other dependencies are resolved from the graph.
 */
package com.fenleren.hotels.profile.travel_document.di

import androidx.navigation.NavController
import com.fenleren.hotels.profile.travel_document.TravelDocumentViewModel
import com.fenleren.hotels.profile.travel_document.domain.CountriesService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val travelDocumentModule = module {
    singleOf(::CountriesService)
    viewModel { (navController: NavController) ->
        TravelDocumentViewModel(
            countriesService = get(),
            profileService = get(),
            formService = get(),
            tagManager = get(),
            navController = navController
        )
    }
}
