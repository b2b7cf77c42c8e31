/*
 * Bundles a list of points of interest with their paging information.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.atractions.domain.models.Poi
import com.fenleren.hotels.reviews.domain.model.Paging

data class Pois(val pois: List<Poi>, val paging: Paging)
