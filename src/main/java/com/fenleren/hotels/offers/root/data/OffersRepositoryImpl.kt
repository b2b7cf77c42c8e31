package com.fenleren.hotels.offers.root.data

/**
 * Raw string value. Any code that matches on it depends on this exact lowercase spelling.
 */
const val PRIORITY_MEDIUM = "medium"
