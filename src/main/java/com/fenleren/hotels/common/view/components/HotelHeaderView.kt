/*
 * Shows a list of HTML messages as a collapsible Compose block inside a view-based layout. render
 * inflates the layout on first use, makes the message container visible and replaces its themed
 * content with one item per message, each with an info icon. Link taps inside the message text are
 * passed to the caller's callback.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.remember
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.CustomViewHotelHeaderBinding
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class HotelHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation with attachToParent true happens on first access, which is the first render call
     * because nothing else touches the binding. NONE skips locking, so the view must only be used
     * from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewHotelHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(temporaryMessages: List<String>, onLinkClick: (link: String) -> Unit = {}) =
        with(binding) {
            // The container is made visible even when the list is empty; in that case the block
            // simply has no items.
            optionalMessageContainer.isVisible = true

            optionalMessageContainer.setThemedContent {
                CollapsibleTextExpanding(
                    state = CollapsibleItemsState(
                        temporaryMessages.map {
                            CollapsibleItem(
                                drawableRes = R.drawable.ic_info_label,
                                drawableDescription = "info",
                                text = it,
                                isHtml = true,
                            )
                        },
                    ),
                    backgroundColor = RadissonHotelTheme.colors.lightGrayBackground,
                    textStyle = RadissonHotelTheme.typography.body2.gunmetal,
                    onLinkClick = remember(onLinkClick) { { onLinkClick.invoke(it) } },
                )
            }
        }
}
