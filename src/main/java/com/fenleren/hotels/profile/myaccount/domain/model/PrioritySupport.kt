/*
 * Pairs a default phone with a list of per-country phones.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class PrioritySupport (
    val defaultPhone: String,
    val phoneByCountry: List<PrioritySupportPhone>
)
