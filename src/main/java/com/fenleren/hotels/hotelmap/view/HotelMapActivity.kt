package com.fenleren.hotels.hotelmap.view

/**
 * The f suffix makes this a Float rather than a Double.
 */
const val ZOOM_LEVEL = 18.0f
