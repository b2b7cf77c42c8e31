/*
 * Plain value holder for a newsletter subscription modal's title, subtitle and benefit lines.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain

data class NewsLetterSubscriptionModal(
    val title: String,
    val subtitle: String,
    val listBenefits: List<String>
)
