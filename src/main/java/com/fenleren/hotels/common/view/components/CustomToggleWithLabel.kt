/*
 * Two-button toggle whose button texts come from the label manager through XML attributes. Tapping
 * a button checks it, and the checked button is shown in bold. After the labels are set, both
 * buttons are sized to the wider one plus MIN_PADDING. This happens at once if layout has already
 * run, or else on the group's first layout change.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.CustomSelectorToggleWithLabelsBinding
import kotlin.math.max

/**
 * Extra pixels added to the shared width, so buttons 180 and 140 wide both become 200.
 */
private const val MIN_PADDING = 20

class CustomToggleWithLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: CustomSelectorToggleWithLabelsBinding by lazy {
        CustomSelectorToggleWithLabelsBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    init {
        // Each click sets the tapped button checked, and the checked-state listener keeps the bold
        // font only on checked buttons.
        binding.toggleWithLabelModeGroup.children.forEach { button ->
            button.setOnClickListener {
                (button as MaterialButton).isChecked = true
            }
            (button as MaterialButton).addOnCheckedChangeListener { _, isChecked ->
                button.typeface = if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }

        // The labels are set before measuring so that the shared width fits the label text.
        setupLabels(attrs)

        binding.toggleWithLabelModeGroup.apply {
            // A view that is laid out and has no pending layout request already has widths that
            // can be measured.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                // Layout has happened,
                with(max(binding.toggleFirst.width, binding.toggleSecond.width) + MIN_PADDING) {
                    binding.toggleFirst.width = this
                    binding.toggleSecond.width = this
                }
            } else {
                // Layout has not happened,
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener is removed first because setting the widths triggers
                        // another layout, which would otherwise run this again and keep growing
                        // the widths.
                        removeOnLayoutChangeListener(this)
                        with(max(binding.toggleFirst.width, binding.toggleSecond.width) + MIN_PADDING) {
                            binding.toggleFirst.width = this
                            binding.toggleSecond.width = this
                        }
                    }
                })
            }
        }
    }

    /**
     * Reads labelId1 and labelId2 and sets the first and second button texts; a missing or empty
     * id leaves that button's text as it was.
     */
    private fun setupLabels(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomToggleWithLabel)?.apply {
                getString(R.styleable.CustomToggleWithLabel_labelId1)
                    ?.let { labelId1 ->
                        if (labelId1.isNotEmpty()) {
                            binding.toggleFirst.text = context.getLabelManager().getLabel(labelId1)
                        }
                    }

                getString(R.styleable.CustomToggleWithLabel_labelId2)?.let { labelId2 ->
                    if (labelId2.isNotEmpty()) {
                        binding.toggleSecond.text = context.getLabelManager().getLabel(labelId2)
                    }
                }
                //We ask to redraw
                binding.toggleWithLabelModeGroup.invalidate()

                recycle()
            }
        }
    }
}
