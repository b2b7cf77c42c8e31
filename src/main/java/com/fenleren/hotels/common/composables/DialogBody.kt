/*
 * Holds a dialog's optional texts, icon settings and click callback; each defaults to null, so
 * callers set only what they need.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.ui.graphics.Color

data class DialogBody(
    val title: String? = null,
    val body: String? = null,
    val acceptButton: String? = null,
    val cancelButton: String? = null,
    val icon: Int? = null,
    val iconSize: Int? = null,
    val screenTitle: String? = null,
    val clickableSubText: String? = null,
    val onClickAction: (() -> Unit)? = null,
    val iconTint: Color? = null,
)
