/*
 * Describes the tracked view of the account benefits screen under the rewards category. Its
 * payload comes from the data function, which builds a string map from a TealiumCustomEvent.
 */
package com.fenleren.hotels.common.analytics.benefits.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class BenefitsScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>,
) : TealiumScreenEvent {

    override val name = ScreenName.SCREENMYACCOUNTBENEFITS.title
    override val category = ScreenCategory.CATEGORYREWARDS.title

    /**
     * Lets EventCreator build instances through getInstance, which only wraps the supplied data
     * builder.
     */
    companion object : EventCreator<BenefitsScreenEvent>() {
        override fun getInstance(
            initializeData: (TealiumCustomEvent) -> Map<String, String>,
        ): BenefitsScreenEvent = BenefitsScreenEvent(initializeData)
    }
}
