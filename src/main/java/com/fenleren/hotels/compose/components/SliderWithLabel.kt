package com.fenleren.hotels.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Creates a slider with a custom [label] that is placed at [value].
 *
 * The label will move as value changes.
 *
 * When [value] is less than [valueRange] min bound, then min bound will be used as the actual
 * slider value, conversely max bound will be used when it's more than [valueRange] max bound.
 *
 * @param value current value of the Slider. if outside of [valueRange] provided, value will be
 * coerced to this range.
 * @param valueRange range of values that Slider value can take. Passed [value] will be coerced to
 * this range.
 * @param onRadiusChange lambda in which value should be updated
 * @param label the content to be shown inside the label
 * @param initialLabelWidth initial labels width. It will be calculated by children labels by
 * itself. Default value is 48dp
 * @param colors [SliderColors] that will be used to determine the color of the Slider parts in
 * different state. See [SliderDefaults.colors] to customize.
 */
@Composable
fun SliderWithLabel(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onRadiusChange: (Float) -> Unit,
    initialLabelWidth: Dp = 48.dp,
    colors: SliderColors = SliderDefaults.colors(),
    label: @Composable () -> Unit,
) {
    // The initial width is only used until the label is first measured. Because remember has no
    // key, a later change to initialLabelWidth is ignored.
    var labelWidth by remember { mutableStateOf(initialLabelWidth) }
    Column {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val offset = getSliderOffset(
                value = value,
                valueRange = valueRange,
                boxWidth = maxWidth,
                labelWidth = labelWidth
            )
            SliderLabel(
                modifier = Modifier.padding(start = offset),
                onSizeChange = { labelWidth = it },
                content = label
            )
        }
        Slider(
            value = value,
            onValueChange = { onRadiusChange(it) },
            modifier = Modifier.fillMaxWidth(),
            valueRange = valueRange,
            steps = 0,
            colors = colors
        )
    }
}

@Composable
fun SliderLabel(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onSizeChange: (Dp) -> Unit
) {
    val density = LocalDensity.current.density
    Box(
        modifier = modifier
            .wrapContentWidth()
            .onSizeChanged {
                // Pixels to dp, e.g. 144px at density 3 gives 48dp.
                val width = (it.width / density).dp
                onSizeChange(width)
            },
        content = { content() }
    )
}

private fun getSliderOffset(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    boxWidth: Dp,
    labelWidth: Dp,
): Dp {
    // An out-of-range value pins the label to the nearest end, matching where Slider draws its
    // thumb.
    val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
    val fraction = calcFraction(
        valueRange.start,
        valueRange.endInclusive,
        coercedValue,
    )
    // Subtracting the label width keeps the label inside the box at the max end; e.g. box 300dp,
    // label 48dp, fraction 0.5 gives a 126dp start padding, and fraction 1 puts the label's right
    // edge on the box's right edge.
    return (boxWidth - labelWidth) * fraction
}

/**
 * An empty range (start == end) yields 0 instead of dividing by zero, and the result is clamped to
 * 0..1.
 */
private fun calcFraction(a: Float, b: Float, pos: Float) =
    (if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)

@Preview
@Composable
fun PreviewSlider() {
    // Starting at 0f, below the 1..100 range, shows the label pinned at the start while its text
    // reads 0.
    var sliderPosition by remember { mutableStateOf(0f) }
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        SliderWithLabel(
            value = sliderPosition,
            valueRange = 1f..100f,
            onRadiusChange = { sliderPosition = it },
            label = { Text("${sliderPosition.toInt()}") }
        )
    }
}
