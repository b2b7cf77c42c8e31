/*
 * Pairs target group names with the extended campaign records they apply to.
 */
package com.fenleren.hotels.data.api.content.dto

import androidx.annotation.Keep

@Keep
data class CampaignsDTO(
    val targetGroups: List<String>,
    val campaignsExtended: List<CampaignExtendedDTO>
)
