/*
 * Wraps RoomDisplayActivity.showModal as a one-argument function bound to an activity, so it can
 * be passed where a RoomViewModel callback is taken.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowModalFunction(activity: RoomDisplayActivity) :
    FunctionReferenceImpl(1, activity, RoomDisplayActivity::class.java, "showModal", "showModal(Lcom/fenleren/hotels/roomdisplay/root/presentation/viewmodel/RoomViewModel;)V", 0),
    (RoomViewModel) -> Any? {
    /**
     * Casts the stored receiver back to the activity and forwards the room.
     */
    override fun invoke(roomViewModel: RoomViewModel) {
        (receiver as RoomDisplayActivity).showModal(roomViewModel)
    }
}
