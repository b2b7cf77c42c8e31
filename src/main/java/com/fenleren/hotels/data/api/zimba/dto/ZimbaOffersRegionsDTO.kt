/*
 * Holds a region code and name. toDestinationFilter builds a DestinationFilter.Region with the
 * code as its value and the name as its label.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.destinations.domain.DestinationFilter

data class ZimbaOffersRegionsDTO(
    val code: String,
    val name: String
) {
    fun toDestinationFilter() = DestinationFilter.Region(value = code, label = name)
}
