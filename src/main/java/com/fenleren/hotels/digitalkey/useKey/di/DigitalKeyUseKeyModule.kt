/*
 * Registers with Koin the use-key view model, built per fragment, and one shared use-key service.
 */
package com.fenleren.hotels.digitalkey.useKey.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.extensions.getBluetoothHelper
import com.fenleren.hotels.common.extensions.getPermissionsHelper
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getVibrationHelper
import com.fenleren.hotels.digitalkey.useKey.domain.DigitalKeyUseKeyService
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val digitalKeyUseKeyModule = module {
    // factory makes a new view model on each request, resolves the first argument by type, and
    // takes the four helpers from the given fragment.
    factory {(fragment: Fragment) ->
        DigitalKeyUseKeyViewModel(
            get(),
            getRouter(fragment),
            getVibrationHelper(fragment),
            getPermissionsHelper(fragment),
            getBluetoothHelper(fragment))
    }

    // Keeps one instance and fills its constructor from the container.
    singleOf(::DigitalKeyUseKeyService)
}
