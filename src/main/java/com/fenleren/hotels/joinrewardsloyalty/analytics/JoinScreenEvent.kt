/*
 * Describes the rewards signup screen view for Tealium analytics. The screen name and rewards
 * category are fixed, and the payload comes from the data function supplied at construction, which
 * receives a TealiumCustomEvent. The companion builds instances through EventCreator, and
 * eventKeys is derived by reflection from the public properties of Data.
 */
package com.fenleren.hotels.joinrewardsloyalty.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

class JoinScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

    override val name: String = "radisson-rewards>signup"

    override val category: String = ScreenCategory.CATEGORYREWARDS.title

    /**
     * Reflection yields is_referee_enrolment and is_qr_enrolment, so renaming or adding a public
     * Data property changes the reported keys.
     */
    override val eventKeys: List<String>
        get() = Data::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }

    companion object : EventCreator<JoinScreenEvent>() {
        override fun getInstance(
            initializeData: (TealiumCustomEvent) -> Map<String, String>
        ): JoinScreenEvent {
            return JoinScreenEvent(
                initializeData
            )
        }
    }

    class Data(originPropertyId: String?, refererId: String?) : EventData {
        /**
         * Each flag records only whether an id was given: null gives false and any non-null id
         * gives true.
         */
        val is_referee_enrolment = refererId != null
        val is_qr_enrolment = originPropertyId != null
    }
}
