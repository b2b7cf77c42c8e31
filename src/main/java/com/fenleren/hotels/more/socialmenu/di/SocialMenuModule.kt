/*
 * Registers the social menu parts with Koin: one shared SocialMenuService, and a new presenter
 * each time one is requested. The caller passes the view and activity, and the router is built
 * from that activity.
 */
package com.fenleren.hotels.more.socialmenu.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.more.socialmenu.domain.SocialMenuService
import com.fenleren.hotels.more.socialmenu.presenter.SocialMenuPresenter
import com.fenleren.hotels.more.socialmenu.presenter.SocialMenuView

import org.koin.dsl.module

val socialMenuModule = module {
    single { SocialMenuService(get()) }
    factory { (view: SocialMenuView, activity: FragmentActivity) ->
        SocialMenuPresenter(view, get(), getRouter(activity), get<TagManager>())
    }
}
