/*
 * Gives the months list a vertical scroll axis in its semantics without reporting a real scroll
 * position.
 */
package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.verticalScrollAxisRange

internal object VerticalMonthsScrollSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Both value and maxValue are fixed at 0, so the range reported is always empty.
        semantics.verticalScrollAxisRange = ScrollAxisRange(value = { 0f }, maxValue = { 0f }, reverseScrolling = false)
    }
}
