package com.fenleren.hotels.revamp.search.selectrate.ui

/**
 * Every reader and writer of this key must use this constant, or they stop matching.
 */
const val SEARCH_PREF_RATE_NAV_KEY = "search_rate_pref"
