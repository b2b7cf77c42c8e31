/*
 * Holds an offer's code and its from and to dates as plain strings.
 */
package com.fenleren.hotels.data.api.loyalty.dto

data class RegisteredOfferDTO(
    val backCode: String,
    val fromDate: String,
    val toDate: String,
) {
}
