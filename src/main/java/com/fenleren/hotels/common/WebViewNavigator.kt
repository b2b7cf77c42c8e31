/*
 * Declares a single action that opens a given link string.
 */
package com.fenleren.hotels.common

interface WebViewNavigator {
    fun openDeepLinkOrWebView(link: String)
}
