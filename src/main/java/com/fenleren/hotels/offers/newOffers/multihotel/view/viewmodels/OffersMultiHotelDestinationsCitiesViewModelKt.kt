/*
 * Looks up a country name by code in an offer, empty if absent.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels

import com.fenleren.hotels.common.domain.FullOffer

internal fun FullOffer.getCountryName(countryCode: String): String {
    return countries.find { it.code == countryCode }?.name ?: ""
}
