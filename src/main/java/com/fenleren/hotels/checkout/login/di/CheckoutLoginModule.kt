/*
 * Registers the checkout login dependencies with Koin: a new presenter for each request, built
 * from the caller's view and fragment, and one shared CheckoutLoginService.
 */
package com.fenleren.hotels.checkout.login.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.checkout.login.domain.CheckoutLoginService
import com.fenleren.hotels.checkout.login.presentation.CheckoutLoginPresenter
import com.fenleren.hotels.checkout.login.presentation.CheckoutLoginView
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.language.domain.AppLanguageService
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val checkoutLoginModule = module {
    // Callers must pass the view first and the fragment second, because the parameters are
    // destructured by position; the router is derived from the fragment.
    factory { (view: CheckoutLoginView, fragment: Fragment) ->
        CheckoutLoginPresenter(
            view,
            get<AppLanguageService>(),
            getRouter(fragment),
            get<CheckoutLoginService>(),
            get<TagManager>()
        )
    }
    // Koin resolves the constructor arguments, and the same instance is reused.
    singleOf(::CheckoutLoginService)
}
