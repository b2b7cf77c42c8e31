/*
 * Integer request codes shared across screens for result callbacks.
 */
package com.fenleren.hotels.common

const val DESTINATION_CHECK_SETTINGS_RC = 1024
const val DESTINATION_SEARCH_LOCATION_RC = 1025
const val DESTINATION_CALENDAR_PERMISSIONS_RC = 1025
