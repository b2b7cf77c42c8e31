package com.fenleren.hotels.common

const val WALLET_FILE_TYPE = "application/vnd.apple.pkpass"
const val WALLET_PASSES_PACKAGE = "io.walletpasses.android"
/**
 * Despite the name, this holds an Android package name, not a URL.
 */
const val GOOGLE_MAPS_URL = "com.google.android.apps.maps"
/**
 * The package id is appended directly after "id=".
 */
const val GOOGLE_PLAY_BASE_URL = "https://play.google.com/store/apps/details?id="
