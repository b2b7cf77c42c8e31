/*
 * Registers a Koin view-model factory that builds VideoPlayerViewModel from three dependencies
 * resolved out of the container.
 */
package com.fenleren.hotels.player

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val videoPlayerModule = module {
    viewModel {
        VideoPlayerViewModel(
            appLanguageRepository = get(),
            settingsPreferencesRepository = get(),
            tagManager = get()
        )
    }
}
