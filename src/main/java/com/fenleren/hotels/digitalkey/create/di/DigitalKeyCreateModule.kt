/*
 * Koin bindings for the digital key creation screen: one shared service built from the injected
 * policy repository and key manager, and a new view model for each request.
 */
package com.fenleren.hotels.digitalkey.create.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.digitalkey.create.domain.DigitalKeyCreateService
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateViewModel
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs
import org.koin.dsl.module

val digitalKeyCreateModule =
    module {
        single {
            DigitalKeyCreateService(policyRepository = get(), keyManager = get())
        }
        // Callers must pass the activity and then the args as parameters; the router is taken from
        // that activity.
        factory { (activity: FragmentActivity, args: DigitalKeyArgs) ->
            DigitalKeyCreateViewModel(
            args = args,
            service = get(),
            router = getRouter(activity)
        )
        }
    }
