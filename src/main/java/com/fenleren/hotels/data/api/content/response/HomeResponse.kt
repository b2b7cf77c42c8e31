/*
 * Holds the home screen content and picks the one campaign to show for a country.
 * getCampaignExtended uses the top-level campaigns list if it has entries. Otherwise it gathers
 * campaigns from the slider entries that match the country or the DEFAULT group. It then takes the
 * first campaign whose date range includes today, else a default-flagged one, else the first one,
 * and throws when the list is empty.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.data.api.content.dto.CampaignExtendedDTO
import com.fenleren.hotels.data.api.content.dto.CampaignsDTO
import com.fenleren.hotels.data.api.content.dto.DestinationWithImageDTO
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import org.threeten.bp.LocalDate

private const val DEFAULT_HOME_TARGET_GROUP = "DEFAULT"

data class HomeResponse(
    val mainScreenSlider: List<CampaignsDTO>,
    val campaigns: List<CampaignExtendedDTO>?,
    val destinations: List<DestinationWithImageDTO>?,
) {
    // Campaigns of the slider entries targeting the given location, falling back to the default target group
    private fun getCampaigns(currentGeoLocation: String): List<CampaignExtendedDTO> {
        val targetSources = mainScreenSlider.filter { it.targetGroups.contains(currentGeoLocation) }
        return targetSources
            .ifEmpty {
                mainScreenSlider.filter { it.targetGroups.contains(DEFAULT_HOME_TARGET_GROUP) }
            }
            .flatMap {
                it.campaignsExtended
            }
    }

    fun getCampaignExtended(countryCode: String): CampaignExtendedDTO {
        // An empty top-level list counts as absent, so a non-null but empty campaigns list still
        // falls back to the slider.
        val campaignsList = this.campaigns?.takeIf { it.isNotEmpty() }
            ?: getCampaigns(countryCode)

        val now = LocalDate.now()
        // Both date bounds are inclusive, so a campaign whose end date is today still counts as
        // active.
        val activeCampaign = campaignsList.find { campaign ->
            val startDate = parseIsoDate(campaign.startDate)
            val endDate = parseIsoDate(campaign.endDate)
            (now >= startDate) && (now <= endDate)
        }

        return activeCampaign
            ?: campaignsList.find { it.defaultCampaign }
            ?: campaignsList.firstOrNull()
            ?: throw InternalException(problem = InternalProblem.HOME_SLIDER_NOT_FOUND)
    }
}
