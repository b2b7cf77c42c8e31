/*
 * Marker strings for analytics fields; MIGRATED_TO_EMMA fills the booking room type.
 */
package com.fenleren.hotels.common.analytics.booking

const val MIGRATED_TO_EMMA = "migrated_to_emma"
const val HOTEL_NOT_MIGRATED = "hotel_not_migrated"
