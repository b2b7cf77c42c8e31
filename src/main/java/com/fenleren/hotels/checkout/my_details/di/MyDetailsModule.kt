/*
 * Registers a Koin factory that builds the consent view model.
 */
package com.fenleren.hotels.checkout.my_details.di

import com.fenleren.hotels.checkout.CheckboxesData
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsConsentViewModel
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsConsentViewState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myDetailsModule = module {
    // The caller must pass CheckboxesData as an injection parameter, and it becomes both the
    // starting state and the reference state for change checks.
    viewModel { (checkboxesData: CheckboxesData) ->
        MyDetailsConsentViewModel(MyDetailsConsentViewState(checkboxesData))
    }
}
