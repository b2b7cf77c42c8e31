/*
 * Supplies a divider drawn in the loyalty grey colour.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenleren.hotels.compose.theme.color_loyalty_grey

/**
 * Thickness and indent keep Divider's defaults, and the caller's modifier passes through
 * unchanged.
 */
@Composable
fun LoyaltyDivider(
    modifier: Modifier = Modifier
) {
    Divider(
        modifier = modifier,
        color = color_loyalty_grey
    )
}
