/*
 * Holds one action entry: title and icon resource ids, an optional subtitle with its own font
 * size, and the click callback.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.ui.unit.TextUnit

class BottomSheetAction(
    val titleRes: Int,
    val iconRes: Int,
    val subtitle: String? = null,
    val subtitleFontSize: TextUnit? = null,
    val onClick: () -> Unit
)
