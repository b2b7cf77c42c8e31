/*
 * Creates one AdditionalGuestsRoomView for each room configuration inside the given container and
 * keeps those views as its only state. init must run before the other calls. applyTransliteration
 * sends a result to the room view whose position matches the transliteration's room number.
 * getData collects each room's current configuration in room order.
 */
package com.fenleren.hotels.checkout.additional_guests.presentation

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.checkout.getDefaultGuest
import com.fenleren.hotels.checkout.transliteration.GuestTransliteration
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuestCopy
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.extensions.buildWithView
import com.fenleren.hotels.common.extensions.toPixel

class AdditionalGuestManager {
    /**
     * Stays empty until init builds views. While empty, getData returns an empty list and
     * applyTransliteration returns null.
     */
    private var roomLists: List<AdditionalGuestsRoomView> = listOf()

    fun init(
        context: Context,
        container: ViewGroup,
        rooms: List<CheckoutRoomConfiguration>,
        isTransliterable: Boolean,
        requestTransliteration: (GuestTransliteration) -> Unit
    ) {
        // Each room view is full width and content height, with a bottom gap of 2 converted
        // through toPixel.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).also { it.setMargins(0, 0, 0, 2.toPixel()) }

        val defaultGuest = rooms.getDefaultGuest()

        // Room views are built only when the default guest is a main guest or a copy of one.
        // Otherwise roomLists keeps its previous value.
        if (defaultGuest is CheckoutMainGuest || defaultGuest is CheckoutMainGuestCopy ) {

            roomLists = rooms.mapIndexed { index, room ->
                container.buildWithView(
                    AdditionalGuestsRoomView(
                        defaultGuest = defaultGuest,
                        room = room,
                        isTransliterable = isTransliterable,
                        requestTransliteration = requestTransliteration,
                        context = context,

                        ),
                    index,
                    params
                )
            }
        }

    }

    fun applyTransliteration(transliteration: GuestTransliteration) :Unit?{
        // roomIndex is treated as 1-based, so roomIndex 1 reaches the view at position 0. An
        // out-of-range index yields null instead of throwing.
        return roomLists.getOrNull(transliteration.roomIndex-1)?.applyTransliteration(transliteration)
    }

    fun getData() =
        roomLists.map { it.getData() }
}
