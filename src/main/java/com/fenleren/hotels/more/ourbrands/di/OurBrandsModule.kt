/*
 * Wires the brands screen for Koin: one shared service over an injected repository, and a new
 * presenter for each request.
 */
package com.fenleren.hotels.more.ourbrands.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.more.ourbrands.domain.OurBrandsService
import com.fenleren.hotels.more.ourbrands.presenter.OurBrandsPresenter
import com.fenleren.hotels.more.ourbrands.presenter.OurBrandsView
import org.koin.dsl.module

val ourBrandsModule = module {
    single { OurBrandsService(get()) }
    // Parameters must be supplied as view then activity; the activity only feeds the router
    // lookup.
    factory { (view: OurBrandsView, activity: FragmentActivity) ->
        OurBrandsPresenter(
            view,
            get(),
            getRouter(activity),
            get<TagManager>()
        )
    }
}
