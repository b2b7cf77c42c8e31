/*
 * Shows a message text and a link text from an inflated child layout, with clicks on the link
 * passed to onLinkClickListener. When XML attributes are given, init resolves both keys through
 * labelManager. The child layout is only inflated on first access to binding, either in init or in
 * the first getter, setter or toggleLink call.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.databinding.TextLinkViewBinding

class TextAndLinkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TextLinkViewBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.linkTv.setOnClickListener {
                // The property is read at click time, so assigning onLinkClickListener later still
                // takes effect.
                onLinkClickListener.invoke()
            }
        }
    }

    var onLinkClickListener: () -> Unit = {}

    init {
        if (attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.TextAndLinkView)
            try {
                // Styleable indices: 1 holds the message label, 0 the link label
                val messageLabel = arr.getString(1)
                val linkLabel = arr.getString(0)
                // In edit mode the lookup is skipped and the message keeps the layout's own text.
                if (messageLabel != null && !isInEditMode) {
                    binding.messageTv.text = context.labelManager.getLabel(messageLabel)
                }

                if (linkLabel != null) {
                    // The link is made visible even in edit mode; only the text lookup is skipped
                    // there.
                    toggleLink(true)
                    if (!isInEditMode) {
                        binding.linkTv.text = context.labelManager.getLabel(linkLabel)
                    }
                }
            } finally {
                // Runs even if a lookup throws, so the TypedArray is always released.
                arr.recycle()
            }
        }
    }

    fun getText(): CharSequence = binding.messageTv.text
    fun setText(value: CharSequence) {
        binding.messageTv.text = value
    }

    fun getLink(): CharSequence = binding.linkTv.text
    fun setLink(value: CharSequence) {
        binding.linkTv.visibility = View.VISIBLE
        binding.linkTv.text = value
    }

    fun toggleLink(show: Boolean) {
        binding.linkTv.visibility = if (show) View.VISIBLE else View.GONE
    }
}
