/*
 * Holds one day-one rewards benefit and maps it to a BenefitsDayOneItem.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOneItem

data class RewardsBenefitDTO(
    val title: String,
    val subtitle: String,
    val description: String,
    val icon: String,
    val showSubtitle: Boolean,
    val url: String
) {

    fun toDomain(): BenefitsDayOneItem {
        // Description and url are dropped, and a false showSubtitle yields an empty subtitle
        // rather than null.
        return BenefitsDayOneItem(
            title = this.title,
            subtitle = if (this.showSubtitle) this.subtitle else "",
            icon = this.icon
        )
    }
}
