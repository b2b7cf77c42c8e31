/*
 * Draws the design-system call-to-action button in three styles: filled, outlined and text-only.
 * Each public overload narrows to the next one. A string resource id and format args become a
 * label, the label becomes uppercase bold centered text, and that content is routed by ButtonType
 * to one private Material 3 wrapper. Each wrapper tracks its own press state through an
 * interaction source and swaps the given color for its pressed variant while held. All wrappers
 * share the theme's button shape, one content padding and the ButtonSize-to-modifier mapping.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.contrastingColor
import com.fenleren.hotels.compose.theme.pressed
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Minimum height for the two Big sizes. It is a floor, so taller content can still grow the
 * button.
 */
private val BIG_BUTTON_HEIGHT = 48.dp
private val BUTTON_BORDER_WIDTH = 2.dp
/**
 * Shared by all three wrappers. It gives 24dp on each side horizontally and 10dp above and below.
 */
private val BUTTON_CONTENT_PADDING = PaddingValues(
    start = 24.dp,
    top = 10.dp,
    end = 24.dp,
    bottom = 10.dp
)

/**
 * Maps ButtonSize to layout constraints. Big sizes add a 48dp minimum height, Wide sizes fill the
 * parent's width, and SmallStretch leaves the modifier unchanged so the button wraps its content.
 */
private fun Modifier.buttonSize(size: ButtonSize): Modifier = when (size) {
    ButtonSize.BigStretch -> this.heightIn(min = BIG_BUTTON_HEIGHT)
    ButtonSize.BigWide -> this.fillMaxWidth().heightIn(min = BIG_BUTTON_HEIGHT)
    ButtonSize.SmallStretch -> this
    ButtonSize.SmallWide -> this.fillMaxWidth()
}

/**
 * Because args is a vararg placed after modifier, any parameter after it must be passed by name. A
 * second positional argument binds to modifier, and further positional values go into args.
 */
@Composable
fun Button(
    @StringRes labelId: Int,
    modifier: Modifier = Modifier,
    vararg args: Any,
    type: ButtonType = ButtonType.DEFAULT,
    color: Color = DesignSystemTheme.colors.primary,
    size: ButtonSize = ButtonSize.SmallStretch,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Formats the label from the resource id with args spread in, then hands the result to the
    // text overload.
    val label = label(labelId, *args)

    Button(label, modifier, type, color, size, enabled, onClick)
}

/**
 * Renders the text uppercased, bold and centered. When size.isBig is true it uses the bigCta
 * typography, otherwise smallCta.
 */
@Composable
fun Button(
    text: String,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.DEFAULT,
    color: Color = DesignSystemTheme.colors.primary,
    size: ButtonSize = ButtonSize.SmallStretch,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(modifier, type, color, size, enabled, onClick) {
        Text(
            text = text.uppercase(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            style = when {
                size.isBig -> DesignSystemTheme.typography.bigCta
                else -> DesignSystemTheme.typography.smallCta
            },
        )
    }
}

/**
 * Picks the wrapper from type. OUTLINED gives ButtonSecondary, TEXT gives ButtonTertiary and
 * DEFAULT gives ButtonPrimary, with every other argument forwarded unchanged.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.DEFAULT,
    color: Color = DesignSystemTheme.colors.primary,
    size: ButtonSize = ButtonSize.SmallStretch,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    when (type) {
        ButtonType.OUTLINED -> ButtonSecondary(modifier, color, size, enabled, onClick, content)
        ButtonType.TEXT -> ButtonTertiary(modifier, color, size, enabled = enabled, onClick = onClick, content = content)
        ButtonType.DEFAULT -> ButtonPrimary(modifier, color, size, enabled, onClick, content)
    }
}

@Composable
private fun ButtonPrimary(
    modifier: Modifier = Modifier,
    color: Color,
    size: ButtonSize,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The same remembered source is passed to the Material button below. That is what lets
    // isPressed observe real presses; a separate source would never report pressed. Remembering it
    // keeps it stable across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressedColor = if (isPressed) color.pressed else color

    // Filled style: the container takes the (pressed) color, and the content takes its contrasting
    // color. When disabled, the container is drawn at 50% alpha while the content keeps the
    // contrasting color. Size constraints come first in the modifier chain, and the caller's
    // modifier is appended after them.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = Modifier.buttonSize(size).then(modifier),
        enabled = enabled,
        shape = DesignSystemTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = pressedColor,
            contentColor = pressedColor.contrastingColor,
            disabledContainerColor = pressedColor.copy(alpha = 0.5f),
            disabledContentColor = pressedColor.contrastingColor,
        ),
        contentPadding = BUTTON_CONTENT_PADDING,
        interactionSource = interactionSource,
        content = content,
    )
}

@Composable
private fun ButtonSecondary(
    modifier: Modifier = Modifier,
    color: Color,
    size: ButtonSize,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Pressed-color tracking works the same way as in ButtonPrimary, with a source remembered per
    // call site.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressedColor = if (isPressed) color.pressed else color

    // Outlined style: the container is transparent, and the text and 2dp border both take the
    // (pressed) color. When disabled, the text and border drop to 50% alpha.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.buttonSize(size).then(modifier),
        enabled = enabled,
        shape = DesignSystemTheme.shapes.button,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = pressedColor,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = pressedColor.copy(alpha = 0.5f),
        ),
        border = BorderStroke(BUTTON_BORDER_WIDTH, if (enabled) pressedColor else pressedColor.copy(alpha = 0.5f)),
        contentPadding = BUTTON_CONTENT_PADDING,
        interactionSource = interactionSource,
        content = content,
    )
}

@Composable
private fun ButtonTertiary(
    modifier: Modifier = Modifier,
    color: Color,
    size: ButtonSize = ButtonSize.SmallStretch,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Pressed-color tracking works the same way as in the other two wrappers.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressedColor = if (isPressed) color.pressed else color

    // Text style: there is no border, and the content takes the (pressed) color, or 50% alpha when
    // disabled. The color set comes from outlinedButtonColors, with disabledContainerColor left at
    // its default.
    TextButton(
        onClick = onClick,
        modifier = Modifier.buttonSize(size).then(modifier),
        enabled = enabled,
        shape = DesignSystemTheme.shapes.button,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = pressedColor,
            disabledContentColor = pressedColor.copy(alpha = 0.5f),
        ),
        contentPadding = BUTTON_CONTENT_PADDING,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Previews the filled style. The first row goes through the resource-id overload, and the others
 * show SmallStretch, BigStretch and BigWide.
 */
@Preview
@Composable
private fun PreviewButtonPrimary() = DesignSystemTheme {
    Column(Modifier.padding(24.dp)) {

        Button(20, color = Color.Red, onClick = {})

        Spacer(Modifier.padding(vertical = 12.dp))

        Button("Label", color = Color.Blue, onClick = {})

        Spacer(Modifier.padding(vertical = 12.dp))

        Button("Label", color = Color.Green, size = ButtonSize.BigStretch, onClick = {})

        Spacer(Modifier.padding(vertical = 12.dp))

        Button("Label", color = Color.Yellow, size = ButtonSize.BigWide, onClick = {})
    }
}

/**
 * Previews the outlined style in the same four-row layout as the filled preview.
 */
@Preview
@Composable
private fun PreviewButtonSecondary() = DesignSystemTheme {
    Column(Modifier.padding(24.dp)) {

        Button("Label", color = Color.Red, type = ButtonType.OUTLINED, onClick = {})

        Spacer(Modifier.padding(vertical = 12.dp))

        Button("Label", color = Color.Blue, type = ButtonType.OUTLINED, onClick = {})

        Spacer(Modifier.padding(vertical = 12.dp))

        Button("Label", color = Color.Green, type = ButtonType.OUTLINED, size = ButtonSize.BigStretch, onClick = {})

        Spacer(Modifier.padding(vertical = 12.dp))

        Button("Label", color = Color.Yellow, type = ButtonType.OUTLINED, size = ButtonSize.BigWide, onClick = {})
    }
}

/**
 * Previews the text style at the default SmallStretch size with two colors.
 */
@Preview
@Composable
private fun PreviewButtonTertiary() = DesignSystemTheme {
    Column(Modifier.padding(24.dp)) {

        Button("Label", color = Color.Red, type = ButtonType.TEXT, onClick = {})

        Spacer(Modifier.padding(vertical = 12.dp))

        Button("Label", color = Color.Blue, type = ButtonType.TEXT, onClick = {})
    }
}
