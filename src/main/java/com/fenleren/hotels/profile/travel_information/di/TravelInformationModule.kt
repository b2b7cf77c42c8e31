/*
 * Registers how Koin builds the travel-information view model.
 */
package com.fenleren.hotels.profile.travel_information.di

import androidx.navigation.NavController
import com.fenleren.hotels.profile.travel_information.viewmodel.TravelInformationViewModel
import org.koin.dsl.module

val travelInformationModule = module {

    // A factory gives a new instance on each lookup; the caller must pass the NavController, and
    // Koin resolves the other three arguments.
    factory { (controller: NavController) ->
        TravelInformationViewModel(get(), get(), controller, get())
    }
}
