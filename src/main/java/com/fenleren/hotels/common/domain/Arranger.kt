/*
 * Holds an arranger's rewards number and an optional frequent guest number.
 */
package com.fenleren.hotels.common.domain

data class Arranger(
    val rewardsNumber: String,
    val frequentGuestNumber: String?
)
