/*
 * Shows the room display's empty-state panel, made of an icon, a title, a message and one button.
 * render fills it for plain lack of availability, and renderNoMinLos fills it when a minimum stay
 * is not met. Both methods write the same four views and replace the button's listener, so
 * whichever runs last decides what the panel shows and what the button does.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.RoomDisplayNoAvailabilityBinding

import kotlin.LazyThreadSafetyMode

class NoAvailabilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first use and attached to this FrameLayout. LazyThreadSafetyMode.NONE does no
     * locking, so the first access must come from the one thread that touches the views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val inflater = LayoutInflater.from(context)
        RoomDisplayNoAvailabilityBinding.inflate(inflater, this, true)
    }

    fun render(onButtonClicked: () -> Unit) {
        binding.run {
            rdNoAvailIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_calendar_icon))
            rdNoAvailTitle.text = context.getLabelManager()
                .getLabel(R.string.rdUnfortunatelyThereIsNoAvailability)
            rdNoAvailMessage.text =
                context.getLabelManager().getLabel(R.string.rdWeRecommendChangingDates)
            rdNoAvailBtn.setOnClickListener {
                onButtonClicked.invoke()
            }
        }
    }

    /**
     * minLosRequired is the quantity passed to both plural lookups. A value of 3, for example,
     * picks the plural forms for three nights in the title and in the subtitle.
     */
    fun renderNoMinLos(minLosRequired: Int, onButtonClicked: () -> Unit) {
        binding.run {
            rdNoAvailIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_calendar_min_los))
            rdNoAvailTitle.text = context.getLabelManager()
                .getPlurals(R.string.srThereAreNoAvailableRoomsMinNight1,minLosRequired)
            rdNoAvailMessage.text =
                context.getLabelManager()
                    .getPlurals(R.string.srThereAreNoAvailableRoomsMinNightSubtitle1,minLosRequired)
            rdNoAvailBtn.setOnClickListener {
                onButtonClicked.invoke()
            }
        }
    }
}
