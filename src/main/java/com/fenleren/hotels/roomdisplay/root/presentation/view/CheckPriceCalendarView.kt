/*
 * Shows a banner with a calendar icon, a title and a button, and runs a callback when the button
 * is tapped. The layout is inflated on the first call to render and attached to this view, so the
 * frame stays empty until render runs.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.databinding.RoomDisplayCheckPriceBinding
import kotlin.LazyThreadSafetyMode

class CheckPriceCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * NONE skips locking, so the binding must only be touched from one thread, which is the UI
     * thread for views.
     */
    private val binding: RoomDisplayCheckPriceBinding by lazy(LazyThreadSafetyMode.NONE) {
        RoomDisplayCheckPriceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(onButtonClicked: () -> Unit) {
        with(binding) {
            rdCheckPriceIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_calendar_icon
                )
            )
            rdCheckPriceTitle.text =context.labelManager.getLabel(R.string.appRdBestPriceAvailableWithPriceCalendar)
            rdCheckPriceBtn.text = context.labelManager.getLabel(R.string.appRdCheckThePriceCalendar)
            // Each render call replaces the previous click listener, so only the latest callback
            // runs.
            rdCheckPriceBtn.setOnClickListener{
                onButtonClicked()
            }

        }
    }
}
