/*
 * Registers sign-in with Koin: one shared SignInService for the app, and a new view model each
 * time one is requested for an activity.
 */
package com.fenleren.hotels.profile.signin.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.language.domain.AppLanguageService
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.profile.signin.view.SignInJoinViewModel
import org.koin.dsl.module

/**
 * Dependency Injection Module for the Sign In screen.
 */
val signInModule = module {
    // Each get() is resolved by the type of the constructor parameter at its position.
    single { SignInService(get(), get(), get(), get()) }

    // The caller must pass the activity; it is used to build the router.
    factory { (activity: FragmentActivity) ->
        SignInJoinViewModel(
            service = get<SignInService>(),
            languageService = get<AppLanguageService>(),
            router = getRouter(activity),
            tagManager = get<TagManager>()
        )
    }
}
