/*
 * Maps a content-API campaign record into home-screen domain models. toHome combines the Campaign
 * from toCampaign with an optional full offer and an optional hero link. Missing booleans become
 * false and missing campaign ids or types become empty strings.
 */
package com.fenleren.hotels.data.api.content.dto

import androidx.annotation.Keep
import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersDTO
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse
import com.fenleren.hotels.home.root.domain.Campaign
import com.fenleren.hotels.home.root.domain.HeroLink
import com.fenleren.hotels.home.root.domain.Home

@Keep
data class CampaignExtendedDTO(
    val title: String?,
    val subtitle: String?,
    val externalImage: ExternalMediaDTO?,
    val openInWebView: Boolean?,
    val offerCode: Int?,
    val link: String?,
    val startDate: String,
    val endDate: String,
    val defaultCampaign: Boolean,
    val shadow: Boolean?,
    val internalCampaignId: String?,
    val internalCampaignType: String?,
) {
    fun toHome(
        offer: ZimbaOffersDTO?,
        response: OffersZimbaResponse,
        coBrandImagesList: List<CoBrandImages>,
    ): Home {
        // A null offer skips expansion, so the Home carries no offer.
        val fullOffer = offer?.toFullOffer(response, coBrandImagesList)

        return Home(
            toCampaign(),
            fullOffer,
            // Blank links are treated as no link
            link?.takeIf { it.isNotBlank() }?.let {
                // A null openInWebView counts as false.
                HeroLink(it, openInWebView ?: false)
            }
        )
    }

    /**
     * The raw link is copied here even when blank, unlike the hero link built in toHome.
     */
    fun toCampaign() =
        Campaign(
            title = title,
            subtitle = subtitle,
            externalImage = externalImage?.toExternalImageDomain(),
            link = link,
            shadow = shadow ?: false,
            internalCampaignId = internalCampaignId.orEmpty(),
            internalCampaignType = internalCampaignType.orEmpty()
        )
}
