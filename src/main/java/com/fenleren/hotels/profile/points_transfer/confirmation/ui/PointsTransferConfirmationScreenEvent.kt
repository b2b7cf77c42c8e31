/*
 * Analytics screen event reported when the transfer confirmation is shown, filed under the rewards
 * category. Its companion acts as the event creator, so callers pass the class itself with a Data
 * value to TagManager.createAndTrack, as the confirmation ViewModel does.
 */
package com.fenleren.hotels.profile.points_transfer.confirmation.ui

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory

internal class PointsTransferConfirmationScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {
    override val category = ScreenCategory.CATEGORYREWARDS.title
    override val name = "radisson-rewards>my-account>points_transfered"
    /**
     * Payload carrying the number of points transferred.
     */
    data class Data(val points_transfered: Int) : EventData

    companion object : EventCreator<PointsTransferConfirmationScreenEvent>() {
        override fun getInstance(
            initializeData: (TealiumCustomEvent) -> Map<String, String>
        ): PointsTransferConfirmationScreenEvent = PointsTransferConfirmationScreenEvent(initializeData)
    }
}
