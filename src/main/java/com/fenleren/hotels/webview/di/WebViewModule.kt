/*
 * Registers the web view screen's Koin bindings: a new presenter for each request and one shared
 * service.
 */
package com.fenleren.hotels.webview.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.webview.domain.WebViewService
import com.fenleren.hotels.webview.presenter.WebViewPresenter
import com.fenleren.hotels.webview.presenter.WebViewView
import org.koin.dsl.module

val webViewModule = module {

    // Callers must pass the view and the activity as parameters in this order; only the router
    // depends on the activity, and the other collaborators resolve from the graph.
    factory { (presenterView: WebViewView, activity: FragmentActivity) ->
        WebViewPresenter(
                view = presenterView,
                service = get(),
                deepLinkService = get(),
                deepLinkRouter = get(),
                router = getRouter(activity))
    }

    single {
        WebViewService(userPreferencesRepository = get())
    }
}
