/*
 * Parcelable gallery image built from an ImageDTO. The DTO's image is converted and its category
 * and description are copied. Each instance gets a new random UUID id, and galleryRoom defaults to
 * false.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import com.fenleren.hotels.data.api.content.dto.ImageDTO
import com.fenleren.hotels.featureflags.FeatureFlags
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Image(
    val id: String = UUID.randomUUID().toString(),
    val image: ExternalImage,
    val category: String,
    val galleryRoom: Boolean = false,
    val description: String?
) : Parcelable {
    // A missing description or the literal text "null" is shown as empty
    @IgnoredOnParcel
    val displayText = if (description == null || description.lowercase() == "null")
        ""
    else
        description

    /**
     * True only when the image is marked ugc and the UGC feature flag is on.
     */
    val isUGC: Boolean
        get() = image.ugc && FeatureFlags.ENABLE_UGC

    /**
     * Each conversion draws a new id, so two Images made from the same DTO are not equal.
     */
    constructor(entity: ImageDTO) : this(
        image = entity.image.toExternalImageDomain(),
        category = entity.category,
        description = entity.description
    )
}
