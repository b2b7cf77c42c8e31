/*
 * Defines the deep-link screen analytics event, with a fixed category and name and a data builder
 * supplied at creation. The companion creator wraps that builder in a new instance. Data reduces a
 * DeepLinkAnalyticsEntity to the reported fields.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

class DeepLinkScreenEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) : TealiumScreenEvent {
    override val category: String = ScreenCategory.CATEGORYDEEPLINK.title
    override val name: String = ScreenName.SCREENDEEPLINK.title
    /**
     * Keys come from Data's public properties by reflection, so adding a public property to Data
     * adds a key.
     */
    override val eventKeys: List<String> = Data::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }
        .map { it.name }

    companion object : EventCreator<DeepLinkScreenEvent>() {

        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): DeepLinkScreenEvent {
            return DeepLinkScreenEvent(initializeData)
        }
    }

    /**
     * Facilitator and site ids are null when the entity field is null or its unExpiredId is null.
     */
    class Data(deepLinkAnalyticsEntity: DeepLinkAnalyticsEntity) : EventData {

        val facilitatorId: String? = deepLinkAnalyticsEntity.facilitator?.unExpiredId

        val cid: String? = deepLinkAnalyticsEntity.cid

        val siteId: String? = deepLinkAnalyticsEntity.siteId?.unExpiredId

        val isSEO: Boolean = deepLinkAnalyticsEntity.isFromSEO
    }

}
