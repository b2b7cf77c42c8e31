/*
 * Shows a titled checkout row with an optional subtitle, an error message and an icon, all from
 * one inflated binding. canModify and canNavigate both write the row's own enabled state, so
 * whichever was set last decides it, and the canModify getter reads that shared state.
 */
package com.fenleren.hotels.checkout.optional_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenleren.hotels.databinding.CheckoutOptionalComponentViewBinding

class OptionalComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached to this view, with no locking, so use it from one
     * thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutOptionalComponentViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var title: CharSequence
        get() = binding.checkoutOptionalComponentTitle.text
        set(value) = binding.checkoutOptionalComponentTitle.setText(value)

    var subTitle: CharSequence?
        get() = binding.checkoutOptionalComponentSubTitle.text
        set(value) = binding.checkoutOptionalComponentSubTitle.setText(value)

    fun setError(value: String) {
        binding.checkoutOptionalComponentErrorMessage.isVisible = true
        binding.checkoutOptionalComponentErrorMessage.text = value
    }

    var canModify: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
            binding.checkoutOptionalComponentTitle.isEnabled = value
            binding.checkoutOptionalComponentSubTitle.isEnabled = value
            // Allowing changes hides the error, while disallowing them shows the error view even
            // if setError was never called.
            binding.checkoutOptionalComponentErrorMessage.isGone = value
        }

    var canNavigate: Boolean = true
        set(value) {
            isEnabled = value
            binding.checkoutOptionalComponentIcon.isVisible = value
            field = value
        }
}
