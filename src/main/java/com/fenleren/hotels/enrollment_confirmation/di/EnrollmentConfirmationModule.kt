/*
 * Registers the enrollment confirmation feature with Koin as one shared service, a new navigator
 * built on each request, and a view model that takes both. Koin resolves these at lookup time, so
 * their order inside the module does not matter.
 */
package com.fenleren.hotels.enrollment_confirmation.di

import android.content.ComponentCallbacks
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.enrollment_confirmation.domain.EnrollmentConfirmationService
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationDestination
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val enrollmentConfirmationModule = module {
    singleOf(::EnrollmentConfirmationService)
    // Navigator for the enrollment confirmation flow, keyed by its destination type
    factory<Navigator<EnrollmentConfirmationDestination>>(qualifier<EnrollmentConfirmationDestination>()) {
        // The ComponentCallbacks comes from the parameters passed at lookup, and the navigator
        // gets null when none is supplied.
        FlowNavigator<EnrollmentConfirmationDestination>(
            it.getOrNull<ComponentCallbacks>()
        )
    }
    // The first get() resolves the service by its type. The second must use the factory's
    // qualifier, or the navigator cannot be resolved.
    viewModel {
        EnrollmentConfirmationViewModel(
            get(),
            get(qualifier<EnrollmentConfirmationDestination>())
        )
    }
}
