/*
 * Holds a street name and number, both nullable strings.
 */
package com.fenleren.hotels.data.api.booking.dto

data class StreetDTO(val name: String?, val number: String?)
