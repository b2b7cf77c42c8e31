/*
 * Boolean shimmer composition local, false wherever no ancestor provides a value.
 */
package com.fenleren.hotels.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalShimmer: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
