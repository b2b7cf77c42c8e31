/*
 * Screen state with a loading flag and an optional domain error.
 */
package com.fenleren.hotels.profile.travel_document.view

import com.fenleren.hotels.domain.exception.DomainException

data class TravelDocumentState(
    val loading: Boolean = false,
    val error: DomainException? = null
)
