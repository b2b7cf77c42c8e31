/*
 * Holds one rewards FAQ entry from the content API and copies it unchanged into RewardsFaqSection.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaqSection

data class FAQSubSectionDTO (
    val title: String,
    val description: String,
) {
    fun toDomain() = RewardsFaqSection(
        title = title,
        description = description,
    )
}
