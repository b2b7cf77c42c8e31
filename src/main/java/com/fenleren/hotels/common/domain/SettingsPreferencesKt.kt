/*
 * Fallbacks used when no language code or geolocated country is set.
 */
package com.fenleren.hotels.common.domain

const val LANGUAGE_CODE_DEFAULT = "en-us"

const val COUNTRY_CODE_DEFAULT = "US"
