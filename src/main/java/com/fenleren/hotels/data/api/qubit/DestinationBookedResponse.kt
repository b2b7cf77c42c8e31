/*
 * Gson-mapped body holding a country code and three strings read from keys d1, d2 and d3.
 */
package com.fenleren.hotels.data.api.qubit

import com.google.gson.annotations.SerializedName

data class DestinationBookedResponse(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("d1") val d1: String,
    @SerializedName("d2") val d2: String,
    @SerializedName("d3") val d3: String
)
