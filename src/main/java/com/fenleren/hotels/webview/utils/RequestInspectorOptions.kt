/*
 * Extra JavaScript injected along with request inspection at each page start; empty by default.
 */
package com.fenleren.hotels.webview.utils

internal data class RequestInspectorOptions(val extraJavaScriptToInject: String = "")
