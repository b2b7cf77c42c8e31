/*
 * Supplies placeholder modifiers that cover content with a shimmer animation while it loads. The
 * slanted variants use SlantedShimmer as the moving highlight, and the plain variant uses the
 * library's standard shimmer over a tinted fill. All of them build inside composed, so composable
 * theme values and LocalShimmer can be read per element.
 */
package com.fenleren.hotels.modifiers

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver

import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.material.shimmerHighlightColor

import com.fenleren.hotels.locals.LocalShimmer

/**
 * Takes the highlight color from the theme's placeholder defaults, which is why this factory must
 * run inside composition.
 */
@Composable
private fun PlaceholderHighlight.Companion.slantedShimmer(
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.shimmerAnimationSpec,
    progressForMaxAlpha: Float = 0.6f
): PlaceholderHighlight =
    SlantedShimmer(
        highlightColor = PlaceholderDefaults.shimmerHighlightColor(),
        animationSpec = animationSpec,
        progressForMaxAlpha = progressForMaxAlpha,
    )


fun Modifier.slantedShimmer(
    visible: Boolean
) =
    composed {
        placeholder(
            visible = visible,
            highlight = PlaceholderHighlight.slantedShimmer()
        )
    }

fun Modifier.slantedShimmer() =
    composed {
        // Visibility comes from LocalShimmer, so a provider higher in the tree can switch on the
        // placeholders that use this overload together.
        slantedShimmer(LocalShimmer.current)
    }

fun Modifier.shimmer(
    visible: Boolean = true,
    color: Color = Color.Unspecified,
    shape: Shape = RectangleShape
) =
    composed {
        // The fill overlays the matching content color at 10% alpha onto the given color, so the
        // placeholder differs slightly from its background.
        placeholder(
            visible,
            color = contentColorFor(color).copy(0.1f).compositeOver(color),
            shape,
            highlight = PlaceholderHighlight.shimmer()
        )
    }
