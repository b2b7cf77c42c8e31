/*
 * Registers the settings screen's view model with Koin and builds it from the screen args and a
 * router taken from the hosting activity.
 */
package com.fenleren.hotels.digitalkey.settings.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsArgs
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val digitalKeySettingsModule = module {
    // Parameters: the hosting activity first, then the screen args.
    viewModel { (activity: FragmentActivity, args: DigitalKeySettingsArgs) ->
        DigitalKeySettingsViewModel(
            args = args,
            router = getRouter(activity)
        )
    }
}
