/*
 * Holds what the discovery landing screen shows: texts, image, a loading flag and an optional
 * error.
 */
package com.fenleren.hotels.discovery.landing.ui

import com.fenleren.hotels.domain.exception.DomainException

data class DiscoveryLandingState(
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val imageDescription: String? = null,
    val loading: Boolean = false,
    val error: DomainException? = null,
)
