/*
 * Registers the forgotten-password dependencies with Koin: one shared ForgottenPasswordService
 * built from an injected repository, and a presenter created as a view model.
 */
package com.fenleren.hotels.profile.forgottenpassword.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.forgottenpassword.domain.ForgottenPasswordService
import com.fenleren.hotels.profile.forgottenpassword.presenter.ForgottenPasswordPresenter
import com.fenleren.hotels.profile.forgottenpassword.presenter.ForgottenPasswordView

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val forgottenPasswordModule = module {

    single { ForgottenPasswordService(get()) }

    // Parameters are matched by position, so callers must pass view, activity, email and flag in
    // this order; the two get() calls resolve the service and the tag manager.
    viewModel { (view: ForgottenPasswordView, activity: FragmentActivity, userEmail: String?, firstLoginAttempt: Boolean) ->
        ForgottenPasswordPresenter(
            view,
            get(),
            getRouter(activity),
            userEmail,
            firstLoginAttempt,
            get()
        )
    }
}
