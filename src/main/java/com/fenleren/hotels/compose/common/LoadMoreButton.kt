/*
 * Wraps InvertedRoundedActionButton in a preset style: big bold button text in the theme's
 * loyaltyBackgroundDark color and a 2 dp border, with the caller supplying the click handler and
 * optionally the label and modifier.
 */
package com.fenleren.hotels.compose.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.components.InvertedRoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label

/**
 * The default modifier fills the width, but any modifier a caller passes replaces it, so
 * fillMaxWidth must be added again to keep full width.
 */
@Composable
fun LoadMoreButton(
    @StringRes label: Int = R.string.ppMyAccountPromocodesLoadMore,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    InvertedRoundedActionButton(
        text = label(label),
        textStyle = RadissonHotelTheme.typography.buttonBig.bold,
        textColor = RadissonHotelTheme.colors.loyaltyBackgroundDark,
        onClick = onClick,
        borderThickness = 2.dp,
        modifier = modifier,
    )
}
