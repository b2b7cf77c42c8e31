package com.fenleren.hotels.offers.root.domain

/**
 * City option for offer filters, nested under its OfferFilterCountry.
 */
data class OfferFilterCity(
    val code: String,
    val name: String
)
