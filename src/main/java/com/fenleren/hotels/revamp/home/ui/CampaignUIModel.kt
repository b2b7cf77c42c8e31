/*
 * Maps a Home domain object into the flat, nullable fields the campaign section reads, keeping the
 * source Home alongside them.
 */
package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.home.root.domain.Home

data class CampaignUIModel(
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val discount: String?,
    val link: String?,
    val home: Home
) {
    /**
     * Discount comes from fullOffer, not campaign, so it is null whenever fullOffer is null.
     */
    constructor(home: Home) : this(
        home.campaign.externalImage?.url,
        home.campaign.title,
        home.campaign.subtitle,
        home.fullOffer?.discount,
        home.campaign.link,
        home
    )
}
