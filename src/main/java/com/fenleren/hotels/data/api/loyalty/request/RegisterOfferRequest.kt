/*
 * Carries a required offer code plus an email and a rewards number, either of which may be null.
 */
package com.fenleren.hotels.data.api.loyalty.request

data class RegisterOfferRequest(
    val email: String?,
    val rewardsNumber: String?,
    val offerCode: String
)
