package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Fixed gaps that emit themselves when read: DSSpacer.W16 inside a Row. */
object DSSpacer {
    val W16: Unit
        @Composable get() = Spacer(Modifier.width(16.dp))
}
