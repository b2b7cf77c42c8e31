/*
 * Registers a Koin factory that builds an AboutMenuPresenter, taking the interactor and TagManager
 * from the container and the router from the given fragment.
 */
package com.fenleren.hotels.more.aboutmenu.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getMainRouter
import com.fenleren.hotels.more.aboutmenu.interactor.GetAboutMenuInteractor
import com.fenleren.hotels.more.aboutmenu.presenter.AboutMenuPresenter
import com.fenleren.hotels.more.aboutmenu.presenter.AboutMenuView
import org.koin.dsl.module

val aboutMenuModule = module {

    // As a factory, each request yields a new presenter, and callers must pass the view and then
    // the fragment.
    factory { (view: AboutMenuView, fragment: Fragment) ->
        AboutMenuPresenter(
            view,
            get<GetAboutMenuInteractor>(),
            getMainRouter(fragment),
            get<TagManager>()
        )
    }
}
