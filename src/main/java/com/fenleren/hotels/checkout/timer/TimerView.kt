/*
 * A FrameLayout counterpart of the Compose timer that inflates the checkout timer layout and
 * writes the same minutes-and-seconds message into its text view. Labels come from a LabelManager
 * injected through Koin, and callers push each new value through render.
 */
package com.fenleren.hotels.checkout.timer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.CheckoutTimerBinding
import com.fenleren.hotels.labels.LabelManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflation waits until the first access, which is render, and attaches the layout to this
     * frame. LazyThreadSafetyMode.NONE skips synchronization, so the first access must come from
     * the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutTimerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Resolved from the Koin container on the first label lookup.
     */
    private val labelManager: LabelManager by inject()

    @SuppressLint("SetTextI18n")
    private fun formatTimerMessage(secondsRemaining: Long): String {
        val secondsPerMinute = 60L
        val minutes = secondsRemaining / secondsPerMinute

        // get all labels from the label manager
        val chSessionExpiredMessageAsideMvl =
            labelManager.getLabel(R.string.chSessionExpiredMessageAsideMvl)
        val chSessionExpiredSeconds =
            labelManager.getLabel(R.string.chSessionExpiredSeconds)
        val chSessionExpiredMinutes =
            labelManager.getLabel(R.string.chSessionExpiredMinutes)

        // build UI string
        return "$chSessionExpiredMessageAsideMvl $minutes " +
                "$chSessionExpiredMinutes ${secondsRemaining - (secondsPerMinute * minutes)} " +
                "$chSessionExpiredSeconds"
    }

    fun render(secondsRemaining: Long) {
        binding.checkoutTimerTv.text = formatTimerMessage(secondsRemaining)
    }
}
