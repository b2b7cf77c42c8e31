package com.fenleren.hotels.common.analytics.rewards.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory

/**
 * Screen event for the logged-out rewards view. The companion's getInstance wraps a
 * caller-supplied TealiumCustomEvent-to-map function, and the category and name are fixed.
 */
class LogOutScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {
    companion object : EventCreator<LogOutScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): LogOutScreenEvent {
            return LogOutScreenEvent(data = initializeData)
        }
    }

    override val category: String = ScreenCategory.CATEGORYREWARDS.title
    /**
     * The name is a literal string here, whereas the neighbouring screen events take theirs from
     * ScreenName.
     */
    override val name: String = "radisson-rewards>logged-out"
}
