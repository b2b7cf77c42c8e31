/*
 * Screen event named by the SCREENMYACCOUNTMYPROFIEPERSONALDATA title in the CATEGORYREWARDS
 * category. Creation goes through the companion's getInstance, which wraps a caller-supplied
 * function from TealiumCustomEvent to a string map.
 */
package com.fenleren.hotels.common.analytics.rewards.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class MyProfileScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {
    companion object : EventCreator<MyProfileScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): MyProfileScreenEvent {
            return MyProfileScreenEvent(data = initializeData)
        }
    }

    /**
     * This is the same category value used by the log-out and my-account screen events in this
     * package.
     */
    override val category: String = ScreenCategory.CATEGORYREWARDS.title
    override val name: String = ScreenName.SCREENMYACCOUNTMYPROFIEPERSONALDATA.title
}
