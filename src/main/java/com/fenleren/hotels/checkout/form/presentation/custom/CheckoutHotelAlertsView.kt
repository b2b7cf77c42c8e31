/*
 * A frame layout that inflates its own binding and shows a list of text notes in one text view.
 */
package com.fenleren.hotels.checkout.form.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.databinding.CheckoutHotelAlertsViewBinding

class CheckoutHotelAlertsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutHotelAlertsViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun render(notes: List<String>) {
        // Each note goes on its own line, and every call replaces the previous text; an empty list
        // leaves the view empty.
        binding.checkoutHotelAlertsText.text = notes.joinToString("\n")
    }
}
