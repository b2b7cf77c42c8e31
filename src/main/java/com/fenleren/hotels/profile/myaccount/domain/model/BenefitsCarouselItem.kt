/*
 * One carousel entry: an image or video URL with per-language captions.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class BenefitsCarouselItem(
    val type: Type,
    val url: String,
    val benefitsCaption: List<BenefitsCaption>
) {
    enum class Type {
        IMAGE,
        VIDEO
    }
}
