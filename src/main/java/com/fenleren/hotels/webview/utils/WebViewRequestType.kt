/*
 * Kind of page request a RecordedRequest came from.
 */
package com.fenleren.hotels.webview.utils

internal enum class WebViewRequestType {
    FETCH,
    XML_HTTP,
    FORM
}
