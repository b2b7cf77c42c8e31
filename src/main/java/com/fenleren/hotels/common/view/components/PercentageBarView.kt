/*
 * Sizes an inner view as a fraction of this bar's width. At construction, the fraction comes from
 * the styled attribute at index 1, or 0.5 when it is unset. setMatchConstraintPercentWidth can
 * change it later.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.PercentageBarViewBinding
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class PercentageBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PercentageBarViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Width 0 means match-constraint, so matchConstraintPercentWidth decides the width. This
     * single instance is reused and changed by each call. It is declared above init so that it
     * already exists when init runs.
     */
    private val layoutParams = LayoutParams(
        0, LayoutParams.MATCH_PARENT
    )

    init {
        val styles = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentageBarView,
            0, 0
        )

        // Attribute index within the PercentageBarView styleable
        val matchConstraintPercentWidth = styles.getDimension(
            1,
            0.5f
        )
        styles.recycle()

        setMatchConstraintPercentWidth(matchConstraintPercentWidth)
    }

    fun setMatchConstraintPercentWidth(percent: Float) {

        // Exactly 1 swaps in fresh MATCH_PARENT params instead of the shared ones. For example,
        // 0.3 sets the shared params to make the inner view 30% of the available width.
        if (percent != 1f) {
            layoutParams.matchConstraintPercentWidth = percent
            binding.percentView.layoutParams = layoutParams
        } else {
            binding.percentView.layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
        }
    }
}
