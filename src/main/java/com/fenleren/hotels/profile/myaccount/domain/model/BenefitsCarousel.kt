/*
 * Titled benefits carousel holding an ordered list of carousel items.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class BenefitsCarousel(
    val title: String,
    val description: String,
    val list: List<BenefitsCarouselItem>
)
