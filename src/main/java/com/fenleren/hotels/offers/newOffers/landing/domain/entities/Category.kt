package com.fenleren.hotels.offers.newOffers.landing.domain.entities

import java.io.Serializable

/**
 * An offer category filter: id is the content key, name the label shown.
 */
data class Category(
    val id: String,
    val name: String,
) : Serializable
