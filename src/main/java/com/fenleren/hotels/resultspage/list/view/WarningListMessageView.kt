/*
 * A card that shows a warning message: it inflates its layout into itself and attaches it on the
 * first `render` call. `render` then sets the title, the description and an optional icon, and
 * shows or hides the whole card.
 */
package com.fenleren.hotels.resultspage.list.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.databinding.WarningListMessageViewBinding

class WarningListMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * `NONE` means this is not synchronized, so the first access, and with it the inflation, must
     * happen on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WarningListMessageViewBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    fun render(
        title: CharSequence,
        description: CharSequence,
        @DrawableRes icon: Int? = null,
        shouldShow: Boolean = true
    ) {
        binding.apply {
            warningListMessageTitle.text = title
            // `LinkMovementMethod` makes link spans in the text respond to taps.
            warningListMessageTitle.movementMethod = LinkMovementMethod.getInstance()

            warningListMessageDescription.text = description
            warningListMessageDescription.movementMethod = LinkMovementMethod.getInstance()

            // A null icon leaves whatever image the view already had.
            icon?.let { warningListMessageIcon.setImageResource(it) }
        }

        // `GONE` also frees the card's space in the layout.
        visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}
