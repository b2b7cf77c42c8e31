/*
 * Holds an offer's title and short description, either of which may be null.
 */
package com.fenleren.hotels.offers.root.domain

data class OffersSummary(
    val shortDescription: String?,
    val title: String?,
)
