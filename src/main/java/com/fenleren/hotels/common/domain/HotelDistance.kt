/*
 * Pairs a name with a Distance; as a plain class, equality is by reference.
 */
package com.fenleren.hotels.common.domain

class HotelDistance(
    val name: String,
    val distance: Distance
) {
}
