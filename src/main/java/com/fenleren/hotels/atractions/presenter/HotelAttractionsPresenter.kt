package com.fenleren.hotels.atractions.presenter

/**
 * Caps POIs at 50; private, so visible only in this file.
 */
private const val MAX_POIS = 50
