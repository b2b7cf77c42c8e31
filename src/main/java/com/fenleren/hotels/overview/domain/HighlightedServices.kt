/*
 * Groups highlighted services under one required description; the list itself may be empty.
 */
package com.fenleren.hotels.overview.domain

data class HighlightedServices(val description: String,
                               val services: List<HighlightedService>)
