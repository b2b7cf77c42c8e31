package com.fenleren.hotels.splash.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.splash.domain.SplashService
import com.fenleren.hotels.splash.presenter.SplashPresenter
import com.fenleren.hotels.splash.presenter.SplashView
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val splashModule = module {

    // Parameters must be supplied in this order; the third is the app version. The router comes from the
    // given activity.
    viewModel { (view: SplashView, activity: FragmentActivity, email: String) ->
        SplashPresenter(
            view,
            get(),
            get(),
            get(),
            getRouter(activity),
            get(),
            email
        )
    }

    // One shared instance, unlike DeepLinkService below, which is new per lookup.
    singleOf(::SplashService)
    factoryOf(::DeepLinkService)
}
