/*
 * String constants that RHGWebView strips from page URLs, plus NOTHING as the empty replacement.
 */
@file:JvmName("RHGWebViewKt")

package com.fenleren.hotels.common.view.components

const val APP_LANGUAGE = "app-"
const val INDEX = "index.html"
const val NOTHING = ""
