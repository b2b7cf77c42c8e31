/*
 * Optional title and short description; as a plain class, equality is by reference.
 */
package com.fenleren.hotels.common.domain

class HotelDescription(
    val title: String?,
    val shortDescription: String?,
)
