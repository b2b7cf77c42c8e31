/*
 * Shows an external image or video thumbnail that fills the frame, with a centred play button on
 * top. Both child views are built in code and added in init, the image first so the button draws
 * above it. render loads the completed URL with placeholder and error drawables and sets the
 * accessibility text. For videos it also dims the image with an overlay colour and shows the play
 * button.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.ExternalType
import com.fenleren.hotels.common.extensions.getCompatColor
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.toPixel

class ExternalMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onPlayClicked: ((ExternalImage) -> Unit)? = null

    private val baseImage: ImageView =
        ImageView(context).apply {
            setImageResource(R.drawable.ic_place_holder)
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

    private val playButton: ImageButton =
        ImageButton(context).apply {
            setImageResource(R.drawable.icon_play)
            setBackgroundColor(Color.TRANSPARENT)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            contentDescription = context.getLabelManager().getLabel(R.string.appRDPlay)
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            // Twelve units converted to pixels give equal padding on every side of the play icon.
            12.toPixel().let { spacing -> setPadding(spacing, spacing, spacing, spacing) }
        }

    init {
        // The view asks to fill its parent, just as the image fills this frame.
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)

        addView(baseImage)
        addView(playButton)
    }

    fun render(content: ExternalImage) {
        baseImage.loadMedia(
            path = completeImageUrl(content.displayUrl),
            holder = R.drawable.ic_place_holder,
            error = R.drawable.place_holder_error
        )

        baseImage.contentDescription = content.displayText

        val isVideo = content.type == ExternalType.VIDEO
        // Non-video content gets a transparent filter, so a view rendered after a video loses the
        // dimming.
        baseImage.setColorFilter(if (isVideo) context.getCompatColor(R.color.lightShadowOverlay) else Color.TRANSPARENT)
        playButton.isVisible = isVideo
        // The listener is replaced on every render so it always carries the latest content.
        playButton.setOnClickListener {
            // When no play callback is set, the tap falls through to this view's own click
            // listener via callOnClick.
            onPlayClicked?.invoke(content) ?: callOnClick()
        }
    }
}
