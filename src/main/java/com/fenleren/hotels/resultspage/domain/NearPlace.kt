/*
 * Holds a nearby place whose type string drives the banner and country checks; code may be null.
 */
package com.fenleren.hotels.resultspage.domain

data class NearPlace(
    val name: String,
    val placeId: String,
    val type: String,
    val code: String?
)
