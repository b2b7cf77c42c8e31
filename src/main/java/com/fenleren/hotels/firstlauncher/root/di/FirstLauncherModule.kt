/*
 * Registers Koin definitions for the first-launch screen: one shared service and a presenter that
 * is built anew for each request.
 */
package com.fenleren.hotels.firstlauncher.root.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.firstlauncher.root.domain.FirstLauncherService
import com.fenleren.hotels.firstlauncher.root.presenter.FirstLauncherPresenter
import com.fenleren.hotels.firstlauncher.root.presenter.FirstLauncherView
import org.koin.dsl.module

val firstLauncherModule = module {
    single { FirstLauncherService(get()) }

    // Callers pass the view and the activity as parameters, in that order; the activity supplies
    // the router, and the other five arguments are resolved from the graph.
    factory { (view: FirstLauncherView, activity: FragmentActivity) ->
        FirstLauncherPresenter(
            view,
            get(),
            get(),
            get(),
            getRouter(activity),
            get(),
            get()
        )
    }
}
