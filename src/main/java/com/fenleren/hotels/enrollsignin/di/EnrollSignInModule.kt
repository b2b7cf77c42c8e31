/*
 * Registers a Koin factory, so each request builds a new EnrollSignInPresenter.
 */
package com.fenleren.hotels.enrollsignin.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.interactor.SignInAndSaveUserInteractor
import com.fenleren.hotels.enrollsignin.presenter.EnrollSignInPresenter
import com.fenleren.hotels.enrollsignin.presenter.EnrollSignInView
import com.fenleren.hotels.language.domain.AppLanguageService
import org.koin.dsl.module

val enrollSignInModule = module {
    // Callers must pass view, activity and flow reference in this order; the activity supplies the
    // router, and the container supplies the other dependencies.
    factory { (view: EnrollSignInView, activity: FragmentActivity, flowRef: String) ->
        EnrollSignInPresenter(
            view,
            get<SignInAndSaveUserInteractor>(),
            get<AppLanguageService>(),
            getRouter(activity),
            flowRef,
            get<TagManager>()
        )
    }
}
