/*
 * Drives the web extras screen: start pushes loading state, hotel name, URL and price-bar
 * visibility to the attached view, and hideLoading later dismisses the dialog; every call is
 * skipped while view is null.
 */
package com.fenleren.hotels.webviewOverview.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.presenter.ViewPresenter

class WebViewWebExtrasPresenter(override var view: WebViewWebExtrasView?, private val url: String, private val hotelName: String, private val isExternal: Boolean) : ViewModel(),
    ViewPresenter<WebViewWebExtrasView> {

    override fun start() {
        view?.apply {
            showLoadingDialog()
            displayHotelName(hotelName)
            loadWebView(url)
            // External hotels get no price bar, so false here hides it.
            showPriceBottomBar(!isExternal)
        }
    }

    fun hideLoading() {
        view?.hideLoadingDialog()
    }
}
