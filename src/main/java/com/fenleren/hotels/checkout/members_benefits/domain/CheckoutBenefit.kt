/*
 * Holds one checkout benefit as an icon string and a title.
 */
package com.fenleren.hotels.checkout.members_benefits.domain

data class CheckoutBenefit(
    val icon: String,
    val title: String,
)
