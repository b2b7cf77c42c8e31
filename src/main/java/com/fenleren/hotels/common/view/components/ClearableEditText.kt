/*
 * Combines an input field and a clear icon in a frame, forwarding hint, text and enabled state to
 * the inner field. Tapping the icon empties the field and brings back the keyboard and focus, and
 * disabling the view hides the icon.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.fenleren.hotels.common.extensions.clear
import com.fenleren.hotels.common.extensions.showKeyboard
import com.fenleren.hotels.databinding.ClearableEditTextBinding
import kotlin.LazyThreadSafetyMode

class ClearableEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * With attachToRoot true, the inflated views are added to this frame; the first access, in
     * init, inflates them.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ClearableEditTextBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        binding.clearTextIv.setOnClickListener { binding.inputText.showKeyboard(); binding.inputText.clear(); binding.inputText.requestFocus() }
        // Applies the style given by the XML style attribute to the inner field, or 0 when there
        // are no attrs.
        TextViewCompat.setTextAppearance(binding.inputText, attrs?.styleAttribute ?: 0)
    }

    var hint: String
        get() {
            return binding.inputText.hint?.toString() ?: ""
        }
        set(value) {
            binding.inputText.hint = value
        }

    var text: String?
        get() {
            // Never returns null despite the nullable type; an empty field reads as an empty
            // string.
            return binding.inputText.text.toString()
        }
        set(value) {
            binding.inputText.setText(value)
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.inputText.isEnabled = enabled
        binding.clearTextIv.isEnabled = enabled
        binding.clearTextIv.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun clear() = binding.inputText.clear()
}
