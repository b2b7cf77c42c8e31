/*
 * Registers a Koin factory that builds a new presenter per request from four parameters, whose
 * order must match the activity's parametersOf call.
 */
package com.fenleren.hotels.webviewOverview.di

import com.fenleren.hotels.webviewOverview.presenter.WebViewWebExtrasPresenter
import com.fenleren.hotels.webviewOverview.presenter.WebViewWebExtrasView
import org.koin.dsl.module

val webViewWebExtrasModule = module {
    factory { (view: WebViewWebExtrasView, url: String, hotelName: String, isExternal: Boolean) -> WebViewWebExtrasPresenter(view, url, hotelName, isExternal) }
}
