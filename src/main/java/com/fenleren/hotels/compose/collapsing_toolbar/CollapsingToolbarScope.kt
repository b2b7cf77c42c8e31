package com.fenleren.hotels.compose.collapsing_toolbar

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal sealed interface ToolbarChildData
internal object PinData : ToolbarChildData
internal class ParallaxData(val ratio: Float) : ToolbarChildData
internal class RoadData(val whenCollapsed: Alignment, val whenExpanded: Alignment) : ToolbarChildData

private class ToolbarChildModifier(val data: ToolbarChildData) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = data
}

/**
 * Scope of the toolbar content. Children without a modifier here scroll away with the toolbar;
 * the toolbar is as tall as its tallest child when expanded and its shortest when collapsed.
 */
class CollapsingToolbarScope internal constructor() {
    /** Keeps the child at the top of the toolbar. */
    fun Modifier.pin(): Modifier = then(ToolbarChildModifier(PinData))

    /** Moves the child up by [ratio] of the collapsed distance, slower than the toolbar. */
    fun Modifier.parallax(ratio: Float = 0.2f): Modifier = then(ToolbarChildModifier(ParallaxData(ratio)))

    /** Moves the child from [whenExpanded] to [whenCollapsed] inside the toolbar as it collapses. */
    fun Modifier.road(whenCollapsed: Alignment, whenExpanded: Alignment): Modifier =
        then(ToolbarChildModifier(RoadData(whenCollapsed, whenExpanded)))

    /** [pin] and [parallax] in call form: pin(modifier), parallax(modifier, ratio). */
    @JvmName("pinModifier")
    fun pin(modifier: Modifier): Modifier = modifier.pin()

    @JvmName("parallaxModifier")
    fun parallax(modifier: Modifier, ratio: Float = 0.2f): Modifier = modifier.parallax(ratio)
}
