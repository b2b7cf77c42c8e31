/*
 * Details of one recorded web view request, matched by its url.
 */
package com.fenleren.hotels.webview.utils

internal data class RecordedRequest (
    val type: WebViewRequestType,
    val url: String,
    val method: String,
    val body: String,
    val headers: Map<String, String>,
    val trace: String,
    val enctype: String?
)
