/*
 * Koin module that keeps one shared SendEmailService, built on the injected topics repository, and
 * creates a fresh SendEmailPresenter on every request.
 */
package com.fenleren.hotels.sendemail.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.sendemail.domain.SendEmailService
import com.fenleren.hotels.sendemail.presenter.SendEmailPresenter
import com.fenleren.hotels.sendemail.presenter.SendEmailView
import org.koin.dsl.module

val sendEmailModule = module {
    single {
        SendEmailService(
            sendEmailTopicsRepository = get()
        )
    }

    // Callers must pass these four parameters in this order; the activity serves only to obtain
    // the router, while the other dependencies come from the container.
    factory { (view: SendEmailView,
                  activity: FragmentActivity,
                  departmentRefCode: String,
                  language: String) ->
        SendEmailPresenter(
            view = view,
            action = departmentRefCode,
            contactMethod = language,
            service = get(),
            router = getRouter(activity),
            tagManager = get(),
            labelManager = get()
        )
    }
}
