/*
 * WebView client that pairs each loaded url with a request recorded by the JavaScript interface.
 * At each page start it injects the inspection script plus the configured extra JavaScript, and
 * each intercepted load is looked up by url and passed to the overridable RecordedRequest hook.
 */
package com.fenleren.hotels.webview.utils

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal open class RequestInspectorWebViewClient @JvmOverloads constructor(
    webView: WebView,
    private val options: RequestInspectorOptions = RequestInspectorOptions()
) : WebViewClient() {

    private val interceptionJavascriptInterface = RequestInspectorJavaScriptInterface(webView)

    /**
     * Injected script only runs with JavaScript enabled.
     */
    init {
        with (webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    /**
     * Final, so subclasses customise only the RecordedRequest variant, which gets whatever was
     * recorded for this exact url string.
     */
    final override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        val webViewRequest = interceptionJavascriptInterface.findRecordedRequestForUrl(url)
        return shouldInterceptRequest(view, webViewRequest)
    }

    /**
     * Returning null lets the WebView load the request itself.
     */
    open fun shouldInterceptRequest(view: WebView, webViewRequest: RecordedRequest?): WebResourceResponse? {
        return null
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        RequestInspectorJavaScriptInterface.enabledRequestInspection(
            webView = view,
            javascriptToInject = options.extraJavaScriptToInject
        )
        super.onPageStarted(view, url, favicon)
    }

}
