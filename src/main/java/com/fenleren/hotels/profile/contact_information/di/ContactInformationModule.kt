/*
 * Registers ContactInformationViewModel with Koin. The caller must pass a FragmentActivity as a
 * parameter, which is used to obtain the router, while the service and tag manager are resolved
 * from the container.
 */
package com.fenleren.hotels.profile.contact_information.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.contact_information.viewmodel.ContactInformationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val contactInformationModule = module {

    viewModel { (activity: FragmentActivity) ->
        ContactInformationViewModel(
            service = get(),
            router = getRouter(activity),
            tagManager = get(),
        )
    }
}
