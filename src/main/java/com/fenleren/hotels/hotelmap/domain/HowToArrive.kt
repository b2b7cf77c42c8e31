/*
 * Holds one way to reach a hotel, with an optional subtitle.
 */
package com.fenleren.hotels.hotelmap.domain

data class HowToArrive(
    val type: HowToArriveTypeId,
    val title: String,
    val subtitle: String?,
    val description: String
)
