package com.fenleren.hotels.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

@Composable
fun RowOverlap(
    modifier: Modifier,
    overlapFactor: Float = 0.90f,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = overlappingMeasurePolicy(overlapFactor)
    )
}

private fun overlappingMeasurePolicy(overlapFactor: Float) =
    MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
        // We want the children to be measured as if they have a width of what they define
        val placeables = measurables.map {
            it.measure(constraints)
        }

        // The height of the Layout Composable will be the largest height of its tallest child
        val layoutHeight = placeables.maxOfOrNull { it.height } ?: 0

        // If the children combined all have the width specified, the Layout will have the joint widths
        val layoutWidth = placeables.sumOf { it.width }
        // Children 40 and 60 wide at 0.90 give a layout 90 wide.
        val overlapping = (layoutWidth * overlapFactor).toInt()

        // We know our Layout's constraints now, and we can relay that info to the parent
        layout(overlapping, layoutHeight) {
            var xPosition = 0
            placeables.forEach {
                // instead of calling place(x, y) which places as if in LTR mode,
                // call placeRelative(x, y); to place using document order in right-to-left mode
                it.placeRelative(xPosition, 0)
                // Each step advances by the factor times the width, so children overlap; with 40
                // and 60, the second spans 36 to 96, past the 90 layout width.
                xPosition += (it.width * overlapFactor).toInt()
            }
        }
    }
