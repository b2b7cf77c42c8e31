/*
 * Converts a carousel response into a BenefitsCarousel domain model with one item per media entry.
 * Title and description pass through as they are. Each media entry becomes an image or video item
 * that carries its URL and any captions.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ExternalMediaDTO
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCaption
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarouselItem

data class BenefitsCarouselResponse(
    val title: String,
    val description: String,
    val internalCampaignType: String?,
    val multimediaList: List<ExternalMediaDTO>?
) {
    /**
     * Returns null only when multimediaList is null; an empty list yields a carousel with no
     * items.
     */
    fun toDomain(): BenefitsCarousel? =
        multimediaList?.let {
            // A mimeType such as "video/mp4" contains "video", so the item is VIDEO; a null or
            // other mimeType, such as "image/png", gives IMAGE. Null captions become an empty
            // caption list, and each caption keeps its language and URL.
            BenefitsCarousel(
                title,
                description,
                multimediaList.map { media ->
                    BenefitsCarouselItem(
                        type = (if (media.mimeType?.contains("video") == true) BenefitsCarouselItem.Type.VIDEO else BenefitsCarouselItem.Type.IMAGE),
                        url = media.url,
                        benefitsCaption = media.captions?.map { caption ->
                            BenefitsCaption(
                                caption.language,
                                caption.url
                            )
                        } ?: emptyList()
                    )
                }
            )
        }
}
