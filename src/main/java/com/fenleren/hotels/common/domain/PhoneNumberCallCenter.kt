/*
 * Mutable record of one call-center number with its country, language and selection state.
 */
package com.fenleren.hotels.common.domain

data class PhoneNumberCallCenter(
    var id: Int? = null,
    var number: String,
    var countryCode: String?,
    var languageCode: String?,
    var selected: Boolean,
    var countryName: String? = null
)
