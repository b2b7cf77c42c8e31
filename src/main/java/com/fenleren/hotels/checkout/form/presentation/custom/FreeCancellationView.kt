/*
 * Shows the free-cancellation deadline in checkout and hides itself when there is none. render
 * sets the label text first and then toggles visibility, and the layout inflates on the first
 * access to binding.
 */
package com.fenleren.hotels.checkout.form.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.parseAndFormatIsoDateTime
import com.fenleren.hotels.databinding.CheckoutFreeCancellationViewBinding

class FreeCancellationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * If render is only ever called with null, binding is never read, so the layout is never
     * inflated.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CheckoutFreeCancellationViewBinding.inflate(LayoutInflater.from(context), this, true) }

    fun render(freeCancellationUpTo: String?) {
        // With a null deadline the earlier text stays as it was, and only the visibility below
        // changes.
        freeCancellationUpTo?.let {
            binding.freeCancellationText.text =
                context.getLabelManager().getLabel(R.string.chFreeCancellationBefore, freeCancellationUpTo.parseAndFormatIsoDateTime())
        }

        // GONE, not INVISIBLE, so a hidden view takes no layout space.
        visibility = if (freeCancellationUpTo != null) View.VISIBLE else View.GONE
    }
}
