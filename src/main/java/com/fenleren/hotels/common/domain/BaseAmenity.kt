/*
 * Declares the code and name that every amenity type exposes.
 */
package com.fenleren.hotels.common.domain

interface BaseAmenity {
    val code: String
    val name: String
}
