package com.fenleren.hotels.bookings.adjustedbooking.view

/**
 * Intent extra key; the sender and the reading screen must use this same value.
 */
const val EXTRA_STRING_HASH = "extra_hash"
