package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.offers.newOffers.landing.domain.NewsLetterSubscriptionModal

data class NewsLetterSubscriptionModalDTO(
    val title: String,
    val subtitle: String,
    val listBenefits: List<String>
) {
    /**
     * Maps field for field, passing the same benefits list reference through.
     */
    fun toDomain() = NewsLetterSubscriptionModal(
        title = title,
        subtitle = subtitle,
        listBenefits = listBenefits
    )
}
