/*
 * Wraps offers, each paired with an optional price, and sorts them into a status by how many
 * offers there are.
 */
package com.fenleren.hotels.overview.view.special_offers

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferPrice

data class SpecialOffersState(val list:  List<Pair<FullOffer, OfferPrice?>> = emptyList()) {
    /**
     * The status is fixed when the state is built, since list is read-only. For example, three
     * pairs give TWO_OR_MORE.
     */
    val status : Status = when (list.size) {
        0 -> Status.EMPTY
        1 -> Status.ONE
        else -> Status.TWO_OR_MORE
    }
    enum class Status {
        EMPTY, ONE, TWO_OR_MORE
    }
}
