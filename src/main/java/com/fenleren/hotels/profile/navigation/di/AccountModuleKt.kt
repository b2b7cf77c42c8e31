/*
 * Registers in Koin one shared navigator for account destinations and a view model factory that
 * injects it.
 */
package com.fenleren.hotels.profile.navigation.di

import android.content.ComponentCallbacks
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.navigation.AccountDestination
import com.fenleren.hotels.profile.navigation.AccountViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val accountModule: Module = module {
    single<Navigator<AccountDestination>>(qualifier = qualifier<AccountDestination>()) {
        FlowNavigator(
            callback = it.getOrNull<ComponentCallbacks>()
        )
    }
    // Each request builds a new view model. The navigator is looked up without parameters, so if
    // it does not exist yet, it is created with a null callback and kept that way.
    factory {
        AccountViewModel(
            navigator = get<Navigator<AccountDestination>>(qualifier<AccountDestination>())
        )
    }
}
