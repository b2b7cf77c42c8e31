/*
 * Immutable screen state holding the loaded offers, optional empty-state content, a loading flag
 * and an optional error.
 */
package com.fenleren.hotels.registered_offers.ui

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers
import com.fenleren.hotels.registered_offers.domain.RegisteredOffer

/**
 * The defaults describe an idle screen with no data and no error.
 */
data class RegisteredOffersState(
    val registeredOffers: List<RegisteredOffer> = emptyList(),
    val noRegisteredOffers: NoRegisteredOffers? = null,
    val loading: Boolean = false,
    val error: DomainException? = null
)
