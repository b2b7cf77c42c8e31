/*
 * Registers the Koin factory for the contact-us presenter, wiring its view, two routers and three
 * injected services.
 */
package com.fenleren.hotels.contactus.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getMainRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.contactus.interactor.GetContactUsMenuInteractor
import com.fenleren.hotels.contactus.presenter.ContactUsPresenter
import com.fenleren.hotels.contactus.presenter.ContactUsView
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineService
import com.fenleren.hotels.main.view.MainActivity
import org.koin.dsl.module

val contactUsModule = module {
    // Callers pass the view, fragment and MainActivity in this order; the main router comes from
    // the activity, the other router from the fragment, and the remaining three dependencies must
    // already be registered in the Koin graph.
    factory { (view : ContactUsView, fragment : Fragment, activity : MainActivity) ->
        ContactUsPresenter(
            contactUsView = view,
            mainRouter = getMainRouter(activity),
            router = getRouter(fragment),
            contactUsMenuInteractor = get<GetContactUsMenuInteractor>(),
            exclusiveLineService = get<ExclusiveLineService>(),
            tagManager = get<TagManager>()
        )
    }
}
