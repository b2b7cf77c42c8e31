/*
 * Defines an activity event named internal_campaign_interaction whose field map comes from a
 * caller-supplied lambda. The companion builds instances from that lambda, and Data describes the
 * home banner campaign.
 */
package com.fenleren.hotels.common.analytics.home.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.home.root.domain.Campaign

class InternalCampaignEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) :
    TealiumActivityEvent {

    override val name = "internal_campaign_interaction"

    companion object : EventCreator<InternalCampaignEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            InternalCampaignEvent(initializeData)
    }

    class Data(
        campaign: Campaign
    ) : EventData {
        /**
         * The setter is private and nothing in this class assigns it, so it stays 0.
         */
        var internal_campaign_position: Int = 0
            private set
        val internal_campaign_creative = "home_screen_main_banner"
        /**
         * Joins the home category title, the fixed creative and the campaign id; for example, id 7
         * gives "<home title>|home_screen_main_banner|7".
         */
        val internal_campaign_name =
        ScreenCategory.CATEGORYHOME.title +
                "|home_screen_main_banner|" +
                campaign.internalCampaignId
        val internal_campaign_id = campaign.internalCampaignId
        val internal_campaign_type = campaign.internalCampaignType
    }
}
