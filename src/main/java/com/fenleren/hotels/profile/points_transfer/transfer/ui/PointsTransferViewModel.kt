package com.fenleren.hotels.profile.points_transfer.transfer.ui

/**
 * Nine decimal digits top out at 999,999,999, which always fits in an Int.
 */
const val MAX_QUANTITY_OF_POINTS_LENGTH = 9
