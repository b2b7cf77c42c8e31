package com.fenleren.hotels.more.root.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.root.interactor.GetMoreMenuInteractor
import com.fenleren.hotels.more.root.presenter.MoreMenuPresenter
import com.fenleren.hotels.more.root.presenter.MoreMenuView
import org.koin.dsl.module

val moreMenuModule = module {
    // Callers pass view then activity; the main router comes from the hosting MainActivity.
    factory { (view: MoreMenuView, activity: FragmentActivity) ->
        MoreMenuPresenter(
            view,
            get<GetMoreMenuInteractor>(),
            getMainRouterNotNull(activity as MainActivity),
            get<TagManager>()
        )
    }
}
