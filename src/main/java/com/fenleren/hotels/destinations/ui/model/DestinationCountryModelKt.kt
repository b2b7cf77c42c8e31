@file:JvmName("DestinationCountryModelKt")

package com.fenleren.hotels.destinations.ui.model

/**
 * Extension property to check data is for sold out country card.
 */
inline val DestinationsCountryModel.isSoldOut
    get() = ( this as? DestinationsCountrySoldOutModel )?.soldOut ?: false
