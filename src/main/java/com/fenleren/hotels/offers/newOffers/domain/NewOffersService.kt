package com.fenleren.hotels.offers.newOffers.domain

/**
 * Private to this file, so other files keep their own page sizes.
 */
private const val PAGE_SIZE = 20
