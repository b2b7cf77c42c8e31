package com.fenleren.hotels.offers.bookingwidget.view

/**
 * Extra keys shared by writer and reader; both sides must use these constants.
 */
const val EXTRA_BOOKING_WIDGET_INFO = "extra_booking_widget_info"

const val EXTRA_BOOKING_WIDGET_ORIGIN = "extra_booking_widget_origin"
