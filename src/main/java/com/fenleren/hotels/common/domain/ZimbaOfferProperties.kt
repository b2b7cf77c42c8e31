/*
 * Immutable value holder; every field except dynamically is nullable.
 */
package com.fenleren.hotels.common.domain

data class ZimbaOfferProperties(
    val dynamically: Boolean,
    val priorities: List<String>?,
    val hotelCode: String?,
    val brand: String?,
    val limit: Int?,
    val rewards: Boolean?,
    val offerCodes: List<Int>?,
)
