/*
 * Holds an extended rewards benefit, mostly with nullable fields, and copies it into the Benefits
 * domain model.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.benefitsloyalty.domain.Benefits

data class RewardsBenefitExtendedDTO(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val icon: String?,
    val showSubtitle: Boolean,
    val featured: Boolean,
    val url: String?,
    val urlInternal: String?,
    val additionalInfo: String?,
    val showWhenIsActive: Boolean,
    val showWhenIsUpcoming: Boolean,
    val hotel: List<String>?
) {

    fun toDomain(): Benefits {
        // Only eight fields carry over: urlInternal, showWhenIsActive, showWhenIsUpcoming and
        // hotel are left out, and null values pass through unchanged.
        return Benefits(
            title = this.title,
            subtitle = this.subtitle,
            description = this.description,
            icon = this.icon,
            showSubtitle = this.showSubtitle,
            featured = this.featured,
            url = this.url,
            additionalInfo = this.additionalInfo
        )
    }
}
