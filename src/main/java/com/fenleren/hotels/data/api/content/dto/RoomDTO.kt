/*
 * Converts a content-API room payload into a domain Room, picking which of id and the deprecated
 * tmsCode comes first by a feature flag, with a missing description becoming empty and a missing
 * gallery becoming an empty list.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.filterGalleryType
import com.fenleren.hotels.featureflags.FeatureFlags

data class RoomDTO(
    val id: String,
    @Deprecated("remove once XBS codes are migrated")
    val tmsCode: String?,
    val name: String,
    val description: String?,
    val occupancy: OccupancyDTO,
    val bedType: String?,
    val size: String?,
    val services: List<RoomServiceDTO>,
    val image: ExternalMediaDTO?,
    val gallery: List<ExternalMediaDTO>?,
) {
    /**
     * With ENABLE_XBS_CODES on, the first two Room values are (id, tmsCode ?: id); with it off,
     * they are (tmsCode ?: id, id). For example, id "A" and tmsCode "T" give ("A","T") when on and
     * ("T","A") when off.
     */
    fun toDomain(): Room =
        Room(
            (id.takeIf { FeatureFlags.ENABLE_XBS_CODES } ?: tmsCode)
                ?: this.id,
            tmsCode.takeIf { FeatureFlags.ENABLE_XBS_CODES } ?: id,
            name,
            description.orEmpty(),
            bedType,
            size,
            services.map { it.toDomain() },
            occupancy.toDomain(),
            image?.toExternalImageDomain(),
            gallery?.map { it.toExternalImageDomain() }?.filterGalleryType().orEmpty(),
            false,
        )
}
