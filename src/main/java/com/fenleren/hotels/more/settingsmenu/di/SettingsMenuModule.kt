package com.fenleren.hotels.more.settingsmenu.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.more.settingsmenu.presenter.SettingsMenuPresenter
import com.fenleren.hotels.more.settingsmenu.presenter.SettingsMenuView
import org.koin.dsl.module

val settingsMenuModule = module {
    // Callers pass view, fragment and activity in this order; the router comes from the fragment
    // and the main router from the hosting MainActivity.
    factory { (view: SettingsMenuView, fragment: Fragment, activity: FragmentActivity) ->
        SettingsMenuPresenter(
            view,
            get<SettingsService>(),
            get<CurrencyService>(),
            getRouter(fragment),
            getMainRouterNotNull(activity as MainActivity),
            get<LabelManager>(),
            get<TagManager>()
        )
    }
}
