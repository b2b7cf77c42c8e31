/*
 * Draws rating indicators: a row of small circle icons built from a float rating, and a rounded
 * linear progress bar in the trip-advisor theme color. DSRatingCircle splits the rating into whole
 * and fractional parts and emits one RatingCircleItem per slot, and each item maps its type to a
 * drawable. One preview shows the three circle states side by side.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme


@Composable
fun DSRatingCircle(
    modifier: Modifier = Modifier,
    rating: Float,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {

        // toInt truncates toward zero, so for rating 3.7, full is 3 and half is about 0.7, which
        // gives three full circles, one half and one empty.
        val full = rating.toInt()
        val half = rating - full

        // A fractional part of at least 0.5 shows a half circle; the rest up to five are empty.
        repeat(full) { RatingCircleItem() }
        if (half >= 0.5) RatingCircleItem(type = RatingCircleType.HALF)
        // Counts the slots left out of five, for 3.7 that is 5 - 3 - 1 = 1; when rating is above
        // five this goes negative, and repeat then draws nothing.
        val empty = 5 - full - if (half >= 0.5) 1 else 0
        repeat(empty) { RatingCircleItem(type = RatingCircleType.EMPTY) }
    }
}

/**
 * The indicator reads progress as the filled fraction of the bar, from 0 to 1; the 8dp height is
 * applied after the caller's modifier.
 */
@Composable
fun DSRatingBar(
    progress: Float,
    modifier: Modifier = Modifier,
) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier.height(8.dp),
        color = DesignSystemTheme.colors.tripAdvisor,
        backgroundColor = DesignSystemTheme.colors.surface,
        strokeCap = StrokeCap.Round
    )
}


/**
 * Draws one 8dp circle with a null content description, so accessibility services skip it; the
 * type defaults to a full circle.
 */
@Composable
private fun RatingCircleItem(
    modifier: Modifier = Modifier,
    type: RatingCircleType = RatingCircleType.FULL
) {

    val res = when (type) {
        RatingCircleType.EMPTY -> R.drawable.ic_rating_circle_empty
        RatingCircleType.HALF -> R.drawable.ic_rating_circle_half
        RatingCircleType.FULL -> R.drawable.ic_rating_circle_full
    }

    Image(
        painter = painterResource(id = res),
        modifier = modifier
            .size(8.dp),
        contentDescription = null,
    )
}


@Preview
@Composable
private fun InternalRatingCirclePreview() {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {

        RatingCircleItem(type = RatingCircleType.EMPTY)
        RatingCircleItem(type = RatingCircleType.HALF)
        RatingCircleItem(type = RatingCircleType.FULL)
    }
}

@Preview(showBackground = true, locale = "en", widthDp = 360)
@Composable
private fun DSReviewPreview() {
    DesignSystemTheme {
    }
}

@Preview(
    showBackground = true, locale = "en", widthDp = 360,
)
@Composable
private fun DSRatingBarPreview() {
    DesignSystemTheme {
    }
}
