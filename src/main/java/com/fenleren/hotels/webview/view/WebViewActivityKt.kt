/*
 * Intent extra keys read by the web view screen, and the phone-link URI prefix.
 */
@file:JvmName("WebViewActivityKt")

package com.fenleren.hotels.webview.view

const val EXTRA_WEB_URL: String = "extra_web_url"

const val EXTRA_WEB_TITLE: String = "extra_web_title"

const val EXTRA_WEB_CAPTURE_URL: String = "extra_web_capture_callback"

const val TELEPHONE_PREFIX: String = "tel:"
