/*
 * Pairs a rate identifier with its per-night pricing type.
 */
package com.fenleren.hotels.common.domain

data class RatePerNight(val identifier: String, val type: RatePerNightType)
