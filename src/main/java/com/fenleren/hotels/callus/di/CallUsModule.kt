/*
 * Registers a Koin factory that builds a fresh CallUsPresenter per request from a caller-supplied
 * view and activity plus dependencies resolved from the container.
 */
package com.fenleren.hotels.callus.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.callus.interactor.ContactPhonesInteractor
import com.fenleren.hotels.callus.presenter.CallUsPresenter
import com.fenleren.hotels.callus.presenter.CallUsView
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineService
import org.koin.dsl.module

val callUsModule = module {
    // Parameters must be passed view first, then activity; the activity only supplies the router.
    factory { (view: CallUsView, activity: FragmentActivity) ->
        CallUsPresenter(
            view,
            get<ContactPhonesInteractor>(),
            get<ExclusiveLineService>(),
            getRouter(activity),
            get<TagManager>()
        )
    }
}
