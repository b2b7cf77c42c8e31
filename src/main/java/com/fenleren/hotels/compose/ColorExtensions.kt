package com.fenleren.hotels.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Parses a colour string such as "#RRGGBB" or "#AARRGGBB"; null when it is not one. */
fun String.asComposeColor(): Color? = runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()

/** Black on light colours, white on dark ones. */
val Color.contrastingColor: Color get() = if (luminance() > 0.5f) Color.Black else Color.White

@JvmName("contrastingColorOf")
fun Color.getContrastingColor(): Color = contrastingColor

@JvmName("contrastingColorFor")
fun getContrastingColor(color: Color): Color = color.contrastingColor
