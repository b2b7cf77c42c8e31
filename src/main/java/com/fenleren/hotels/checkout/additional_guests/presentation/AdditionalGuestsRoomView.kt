/*
 * Renders one room's guests: a title, one form per guest, an add button, and a toggle that turns
 * the first guest into a copy of the default guest. list holds the forms in display order and is
 * what getData reads. The add button, onRemove and the toggle all change it, and the add button's
 * visibility is recomputed after each add or remove. Each form reports back through onRemove and
 * onChange, and onChange keeps the toggle in step with the first guest.
 */
package com.fenleren.hotels.checkout.additional_guests.presentation

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.transliteration.GuestTransliteration
import com.fenleren.hotels.common.domain.CheckoutGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuestCopy
import com.fenleren.hotels.common.domain.CheckoutOtherGuest
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.extensions.buildWithView
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.databinding.CheckoutAdditionalGuestsRoomViewBinding

class AdditionalGuestsRoomView(
    private val defaultGuest: CheckoutGuest,
    private val room: CheckoutRoomConfiguration,
    private val isTransliterable: Boolean,
    private val requestTransliteration: (GuestTransliteration) -> Unit,
    context: Context
) : ConstraintLayout(context) {
    /**
     * Inflated on first access and attached to this layout. The init block's first use of binding
     * triggers the inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CheckoutAdditionalGuestsRoomViewBinding
        .inflate(LayoutInflater.from(getContext()), this, true) }
    /**
     * guestIndex is 1-based; a transliteration is matched to its form by that index.
     */
    private var list: List<AdditionalGuestsFormView> = room.guests.mapIndexed { index, guest ->
        AdditionalGuestsFormView(context, index + 1, guest)
    }

    init {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).also { it.setMargins(0, 8.toPixel(), 0, 8.toPixel()) }
        // Visible only while the room has more adults than forms. For example, 2 adults and 1 form
        // shows it, while 2 adults and 2 forms hides it.
        binding.checkoutAdditionalGuestRoomAddItem.isVisible = areAllGuestsShown()
        // The copy toggle is hidden for room index 1.
        binding.checkoutAdditionalGuestRoomToggleGroup.isVisible = room.index != 1
        // Starts checked only if the first guest is already a copy whose name and surname equal
        // the default guest's.
        binding.checkoutAdditionalGuestRoomToggle.isChecked = isGuestCopied(defaultGuest, list.first().guest)
        binding.checkoutAdditionalGuestRoomTitle.text =
            getContext().getLabelManager().getLabel(R.string.appBpRoomDinamyc, room.index)
        binding.checkoutAdditionalGuestRoomAddItem.setOnClickListener {
            if (areAllGuestsShown()) {
                // The new form gets the smallest 1-based index not yet in use. Forms 1 and 3 give
                // 2, and forms 1 and 2 give 3. Searching 1 to size+1 always finds a free index,
                // because size forms can occupy at most size values.
                list = list + binding.guestsContainer.buildWithView(
                    AdditionalGuestsFormView(
                        context,
                        (1..list.size + 1).first { index -> list.none { it.guestIndex == index } },
                        CheckoutOtherGuest()
                    ),
                    params
                )
            }
            binding.checkoutAdditionalGuestRoomAddItem.isVisible = areAllGuestsShown()
        }
        binding.checkoutAdditionalGuestRoomToggle.setOnCheckedChangeListener { _, isChecked ->
            when(isChecked){
                // Checking replaces the first guest with a copy wrapper built from the default
                // guest.
                true -> list.first().guest = CheckoutMainGuestCopy(defaultGuest)
                // Unchecking keeps the names and original-language names but clears the rewards number.
                false -> list.first().guest = list.first().guest.let {
                    CheckoutMainGuest(
                        name = it.name,
                        surname = it.surname,
                        rewardsNumber = "",
                        originalLanguageName = it.originalLanguageName,
                        originalLanguageLastName = it.originalLanguageLastName
                    )
                }
            }
        }
        // The initial forms are added in guest order, after the listeners are set.
        list.forEach {
            binding.guestsContainer.addView(it, params)
        }
    }

    fun getData(): CheckoutRoomConfiguration {
        // Keeps every other room field and replaces guests with each form's current guest in
        // display order.
        return room.copy(guests = list.map { it.guest })
    }

    /**
     * Matches by guestIndex rather than by list position, so removing a form leaves the other
     * forms reachable. When nothing matches, the result is null.
     */
    fun applyTransliteration(transliteration: GuestTransliteration) =
        list.firstOrNull { it.guestIndex == transliteration.guestIndex }?.applyTransliteration(transliteration)

    /**
     * This private factory shares the class's name, so each form created here gets this room's
     * index, the transliteration settings and both callbacks.
     */
    private fun AdditionalGuestsFormView(context: Context, guestIndex: Int, guest: CheckoutGuest) =
        AdditionalGuestsFormView(
            roomIndex = room.index,
            guestIndex = guestIndex,
            guest = guest,
            context = context,
            isTransliterable = isTransliterable,
            onRemove = ::onRemove,
            onChange = ::onChange,
            requestTransliteration = requestTransliteration
        )

    private fun onRemove(item: AdditionalGuestsFormView) {
        binding.guestsContainer.removeView(item)
        // Removing the form frees its guestIndex for the next add.
        list = list - item
        binding.checkoutAdditionalGuestRoomAddItem.isVisible = areAllGuestsShown()
    }

    private fun areAllGuestsShown(): Boolean {
        return room.roomType.checkoutOccupancy.adults > list.size
    }

    private fun onChange(item: AdditionalGuestsFormView) {
        // When list is empty, first() throws and the toggle becomes unchecked. A real change of
        // isChecked fires the toggle listener, which rewrites the first guest.
        binding.checkoutAdditionalGuestRoomToggle.isChecked = runCatching {
                isGuestCopied(defaultGuest, list.first().guest)
        }.getOrDefault(false)
    }

    private fun isGuestCopied(
        guest: CheckoutGuest,
        copiedGuest: CheckoutGuest
    ) : Boolean{
        // For example, a copy whose surname was edited counts as not copied, and so does a plain
        // main guest with equal names.
        return copiedGuest is CheckoutMainGuestCopy &&
            guest.name == copiedGuest.name && guest.surname == copiedGuest.surname
    }
}
