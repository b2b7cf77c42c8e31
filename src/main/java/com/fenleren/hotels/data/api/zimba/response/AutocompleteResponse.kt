/*
 * Holds one list of hotel entries as a single response object.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.data.api.zimba.dto.HotelZimbaDTO

data class AutocompleteResponse(
    val hotels: List<HotelZimbaDTO>
)
