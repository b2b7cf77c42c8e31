/*
 * Wraps a checkbox, a mandatory-error view and a container for accessibility links in a vertical
 * layout. Construction reads optional XML attributes to set the inner checkbox id and build its
 * label through the label manager, then tints the box by enabled state. Callers set isMandatory
 * and call validate to show the error, and toggling the box hides it again until setListener
 * replaces that listener. Links become clickable spans in the label, or separate TextViews when
 * accessibility is on.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.ClickableSpanNotUnderline
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.extensions.getAccessibilityEnabled
import com.fenleren.hotels.common.extensions.getCompatColor
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.databinding.RadissonCheckboxBinding
import kotlin.LazyThreadSafetyMode

class CheckboxWithTextAndError @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * The first access, in init, inflates the children; NONE skips locking, so this must only run
     * on the thread that builds the view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RadissonCheckboxBinding.inflate(LayoutInflater.from(context), this) }
    private var checkId : Int? = null

    init {
        orientation = VERTICAL
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.Label)
            val b = context.obtainStyledAttributes(attrs, R.styleable.CheckboxWithTextAndError)
            // Both typed arrays are recycled in finally even if the label lookup throws.
            try {
                val resourceId = b.getResourceId(0, 0)
                if (resourceId != 0) {
                        checkId = resourceId
                    binding.radissonCheckbox.id = resourceId
                }
                // Text is built only when a label key is present, with each comma-separated link
                // key resolved through the label manager first.
                a.getString(1)?.let {
                    setLinksLabels(it, *b.getLinksLabels())
                }
            } finally {
                a.recycle()
                b.recycle()
            }
        }
        binding.radissonCheckbox.setOnCheckedChangeListener { _, _ -> binding.radissonCheckboxMandatoryError.visibility = View.GONE }
        // The first matching row wins: an enabled box gets rusty_red, and the negated row gives
        // gray_81 to a disabled one.
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            context.getCompatColor(R.color.rusty_red),
            context.getCompatColor(R.color.gray_81),
        )

        val checkboxTintColor = ColorStateList(colorStates, colors)
        binding.radissonCheckbox.buttonTintList = checkboxTintColor
    }

    // Comma-separated label keys, resolved through the label manager
    private fun TypedArray.getLinksLabels(): Array<String> = (getString(1) ?: "").split(",").map { context.getLabelManager().getLabel(it) }.toTypedArray()

    fun setLinksLabels(label: String, vararg linkLabels: String) {
        // Skipped in the layout editor preview, so no label lookup runs there.
        if (!isInEditMode) {
            binding.radissonCheckbox.text = context.getLabelManager().getLabel(label, *linkLabels)
            binding.radissonCheckbox.invalidate()
        }
    }

    var text: CharSequence
        get() {
            return binding.radissonCheckbox.text
        }
        set(value) {
            binding.radissonCheckbox.text = value
        }

    var checked: Boolean
        get() {
                return binding.radissonCheckbox.isChecked
        }
        set(value) {
            binding.radissonCheckbox.isChecked = value
        }

    override fun isEnabled(): Boolean {
        return binding.radissonCheckbox.isEnabled
    }

    /**
     * Enabled state lives on the inner checkbox only: super is not called, so isEnabled reports
     * the checkbox and the wrapper's own flag is untouched.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.radissonCheckbox.isEnabled = enabled
        binding.radissonCheckbox.alpha = if (enabled) 1f else 0.5f
    }

    var isMandatory: Boolean = false

    private fun isValid(): Boolean {
        // Example: mandatory and unchecked gives false; not mandatory is valid whether or not the
        // box is checked.
        return !isMandatory || binding.radissonCheckbox.isChecked
    }

    fun validate(): Boolean {
        binding.radissonCheckboxMandatoryError.visibility = if (isValid()) View.GONE else View.VISIBLE
        return isValid()
    }

    fun setLinkListener(linkMessage: String, onClick: () -> Unit) {
        // With accessibility on, each call appends a new TextView to the links container instead
        // of making part of the label clickable; the padding is in pixels.
        if (context.getAccessibilityEnabled()){
            val linksLayout = binding.accessibilityLinks
            val linkText = TextView(context)
            linkText.text = linkMessage
            linkText.setLinkSpan(linkMessage, onClick)
            linkText.setPadding(8, 8, 8, 8)
            linkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            linksLayout.addView(linkText)

        } else {
            binding.radissonCheckbox.setLinkSpan(linkMessage, onClick)
        }
    }

    private fun TextView.setLinkSpan(linkMessage : String, onClick: () -> Unit) {
        // cancelPendingInputEvents drops the view's queued click, so tapping the link inside the
        // checkbox label does not also toggle the box.
        ClickableSpanNotUnderline { it.cancelPendingInputEvents(); onClick.invoke() }
            .let {
                setSpannableStyle(
                    listOf(
                        SpanAttr(
                            text = linkMessage, family = context.getString(R.string.sans_serif_medium), clickable = it,
                        )
                    )
                )
            }
    }

    fun setListener(listener: (isChecked: Boolean) -> Unit) {
        // Replaces the init listener, so afterwards toggling no longer hides the mandatory error;
        // the callback gets the new checked value.
        binding.radissonCheckbox.setOnCheckedChangeListener { _, b -> listener.invoke(b) }
    }

}
