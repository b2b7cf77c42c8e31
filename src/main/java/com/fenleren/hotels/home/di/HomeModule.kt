package com.fenleren.hotels.home.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getSearchBarRouter
import com.fenleren.hotels.home.root.domain.HomeService
import com.fenleren.hotels.home.root.presenter.HomePresenter
import com.fenleren.hotels.home.root.presenter.HomeView
import com.fenleren.hotels.main.view.MainActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The legacy home tab (shown while ENABLE_REVAMP_HOME is off). HomeFragment passes itself as the
 * view and as the fragment, then its MainActivity, in that order.
 */
val homeModule = module {
    single {
        HomeService(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }

    viewModel { (view: HomeView, fragment: Fragment, activity: MainActivity) ->
        HomePresenter(
            view,
            get(),
            getRouter(fragment),
            getMainRouterNotNull(activity),
            getSearchBarRouter(activity),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
