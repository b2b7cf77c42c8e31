/*
 * Serializable booking condition pairing a key and display text with an icon key.
 */
package com.fenleren.hotels.common.domain

import java.io.Serializable

data class OfferBookingCondition(
    val key: String,
    val text: String,
    val iconKey: String
) : Serializable
