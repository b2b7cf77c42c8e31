/*
 * Holds one loyalty benefit as received from the API and copies it field by field into the domain
 * Benefits model.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.benefitsloyalty.domain.Benefits

data class RewardsBenefitExtendedDTO(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val icon: String?,
    val showSubtitle: Boolean = false,
    val featured: Boolean = false,
    val url: String?,
    val additionalInfo: String?,
) {

    /**
     * Both flags default to false when they are not passed, and nullable text fields pass through
     * unchanged as null.
     */
    fun toDomain(): Benefits {
        return Benefits(
            title = title,
            subtitle = subtitle,
            description = description,
            icon = icon,
            showSubtitle = showSubtitle,
            featured = featured,
            url = url,
            additionalInfo = additionalInfo
        )
    }
}
