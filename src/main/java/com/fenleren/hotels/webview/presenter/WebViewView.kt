/*
 * Receives the user token, or null when loading it failed.
 */
package com.fenleren.hotels.webview.presenter

interface WebViewView {
    fun onUserTokenReceived(token: String?)
}
