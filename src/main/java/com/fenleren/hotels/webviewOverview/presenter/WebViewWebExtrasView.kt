/*
 * Screen contract the presenter drives, adding URL loading, title and price-bar visibility to
 * LoadingView.
 */
package com.fenleren.hotels.webviewOverview.presenter

import com.fenleren.hotels.common.LoadingView

interface WebViewWebExtrasView : LoadingView {
    fun loadWebView(url: String)
    fun displayHotelName(hotelName: String)
    fun showPriceBottomBar(isVisible: Boolean)
}
