/*
 * Adds helpers that classify places by their type string.
 */
@file:JvmName("NearPlaceKt")

package com.fenleren.hotels.resultspage.domain

/**
 * Only the first place counts, so an empty list gives false.
 */
val List<NearPlace>.showTooManyHotelBanner: Boolean
    get() = listOf("city", "state").contains((this.firstOrNull()?.type))

fun NearPlace.isCountry(): Boolean {
    return this.type == "country"
}
