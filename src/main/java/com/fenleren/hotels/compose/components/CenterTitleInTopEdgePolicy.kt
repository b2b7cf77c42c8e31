/*
 * Lays out two children so the title sits at the top and straddles the content's top edge by half
 * its own height.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object CenterTitleInTopEdgePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val content = measurables[0].measure(constraints)
        val title = measurables[1].measure(constraints)

        // For example, a 40 px title and 100 px content give a 120 px tall layout, with the
        // content placed at y = 20.
        return layout(
            width = constraints.maxWidth,
            height = content.height + title.height / 2
        ) {
            content.place(0, title.height / 2)
            title.place(0, 0)
        }

    }
}
