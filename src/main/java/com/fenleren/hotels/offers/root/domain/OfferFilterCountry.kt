/*
 * Country option for filtering offers, with its code, name and cities.
 */
package com.fenleren.hotels.offers.root.domain

data class OfferFilterCountry(
    val code: String,
    val name: String,
    val cities: List<OfferFilterCity>,
)
