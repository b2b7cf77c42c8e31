/*
 * Provides the app's family of Material button composables with fixed shapes, borders, paddings
 * and theme colours, plus previews for several of them. ActionButton maps a TypeActionButton value
 * onto DefaultActionButton, InvertedActionButton or RoundedActionButton with preset arguments. The
 * Slim and drawable-resource variants forward their arguments to a fuller function. Most variants
 * share one pattern: a remembered MutableInteractionSource is given to the Button, and its
 * collected pressed state swaps the background between a default and a pressed colour. Texts are
 * uppercased in code except in OutlinedWithIconButton, ButtonRedStroke and the INVERTED_NO_BORDER
 * case with upperCase false.
 */
package com.fenleren.hotels.compose.components

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.pressed
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.color_gunmetal
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_white

/**
 * Picks a concrete button by type and fills in that style's sizes and colours. Only the default
 * branch receives enabled, so buttons of the other types stay clickable. Only INVERTED_NO_BORDER
 * receives upperCase. accentColor is ignored by INVERTED_GRAY, INVERTED_BLACK and
 * INVERTED_NO_BORDER, which use fixed theme colours.
 */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    type: TypeActionButton = TypeActionButton.DEFAULT,
    enabled: Boolean = true,
    upperCase: Boolean = true,
    @SuppressLint("ComposeColorUsage")
    accentColor: Color = RadissonHotelTheme.colors.rusty_red,
    onClick: () -> Unit
) {
    when (type) {
        TypeActionButton.INVERTED -> {
            // The style's colour is replaced with accentColor so the text and the 1.dp stroke
            // share one colour. A custom accent therefore recolours both together.
            InvertedActionButton(text = text, modifier = modifier, onClick = onClick, textStyle = RadissonHotelTheme.typography.button.rustyRed.bold.copy(color = accentColor), colorStroke = accentColor)
        }
        TypeActionButton.INVERTED_GRAY -> {
            InvertedActionButton(
                text = text,
                modifier = modifier,
                onClick = onClick,
                strokeSize = 2.dp,
                cornerSize = 32.dp,
                colorStroke = color_gunmetal,
                colorDefault = Color.Transparent,
                textStyle = RadissonHotelTheme.typography.button.gunmetal.bold
            )
        }
        // Explicit paddings replace InvertedActionButton's 8.dp fallbacks, giving 24.dp left and
        // right and none above or below the text.
        TypeActionButton.INVERTED_BLACK -> {
            InvertedActionButton(text = text, modifier = modifier, onClick = onClick, paddingHorizontalSize = 24.dp, paddingVerticalSize = 0.dp, cornerSize = 32.dp, strokeSize = 2.dp, colorStroke = color_black, colorDefault = Color.Transparent, textStyle = RadissonHotelTheme.typography.button.black.bold)
        }
        TypeActionButton.ROUNDED -> {
            RoundedActionButton(text = text, modifier = modifier, backgroundColor = accentColor, onClick = onClick)
        }
        // With a zero-width transparent stroke and a white background, only the fill shows,
        // without a visible outline.
        TypeActionButton.INVERTED_NO_BORDER -> {
            InvertedActionButton(
                text = text,
                modifier = modifier,
                onClick = onClick,
                paddingHorizontalSize = 12.dp,
                paddingVerticalSize = 0.dp,
                cornerSize = 32.dp,
                strokeSize = 0.dp,
                colorStroke = Color.Transparent,
                colorDefault = color_white,
                textStyle = RadissonHotelTheme.typography.button.black.bold,
                isUppercase = upperCase
            )
        }
        else -> {
            // Covers DEFAULT and any type value not matched above.
            DefaultActionButton(text = text, modifier = modifier, onClick = onClick, backgroundColorDefault = accentColor, enabled = enabled)
        }
    }
}

/**
 * Filled button with 6.dp corners and white uppercased text. When it is disabled, the background
 * keeps its colour at half alpha. backgroundColorPressed defaults to a value derived from
 * backgroundColorDefault, so callers that change only the default colour still get a matching
 * pressed colour.
 */
@Composable
fun DefaultActionButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @SuppressLint("ComposeColorUsage")
    backgroundColorDefault: Color = RadissonHotelTheme.colors.rusty_red,
    @SuppressLint("ComposeColorUsage")
    backgroundColorPressed: Color = backgroundColorDefault.pressed,
    onClick: () -> Unit
) {
    // The remembered source must also be passed to Button below. Otherwise no press events reach
    // it, and isPressed stays false.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    // Reading the state value during composition makes this function recompose on each press and
    // release, which swaps the background colour.
    val isPressed = isPressedState.value
    Button(
        onClick = onClick,
        interactionSource = interactionSource,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isPressed) backgroundColorPressed else backgroundColorDefault,
            disabledBackgroundColor = (if (isPressed) backgroundColorPressed else backgroundColorDefault).copy(alpha = 0.5f)
        )
    ) {
        // The text is uppercased here whatever the caller passes, so callers need not uppercase it
        // themselves.
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(8.dp),
            textAlign = TextAlign.Center,
            style = RadissonHotelTheme.typography.button.white
        )
    }
}

/**
 * Outlined button whose stroke width, corner radius, colours and text style are all parameters,
 * which lets ActionButton build several looks from it. The padding parameters are nullable so that
 * a caller can override one axis and leave the other at 8.dp.
 */
@Composable
fun InvertedActionButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    paddingHorizontalSize: Dp? = null,
    paddingVerticalSize: Dp? = null,
    cornerSize: Dp = 6.dp,
    strokeSize: Dp = 1.dp,
    @SuppressLint("ComposeColorUsage")
    colorStroke: Color = RadissonHotelTheme.colors.rusty_red,
    colorDefault: Color = RadissonHotelTheme.colors.white,
    colorPressed: Color = colorDefault.pressed,
    textStyle: TextStyle = RadissonHotelTheme.typography.button.rustyRed.bold,
    isUppercase: Boolean = true
) {
    // Same pressed-state wiring as DefaultActionButton. The source is passed to OutlinedButton so
    // the background follows the press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    val isPressed = isPressedState.value
    // There is no enabled parameter, so this button is always enabled.
    OutlinedButton(
        onClick = onClick,
        interactionSource = interactionSource,
        modifier = modifier,
        border = BorderStroke(strokeSize, colorStroke),
        shape = RoundedCornerShape(cornerSize),
        colors = ButtonDefaults.buttonColors(backgroundColor = if (isPressed) colorPressed else colorDefault)
    ) {
        // A null padding falls back to 8.dp per axis. For example, INVERTED_NO_BORDER passes 12.dp
        // and 0.dp, which gives padding(horizontal = 12.dp, vertical = 0.dp).
        Text(
            text = if (isUppercase) text.uppercase() else text,
            modifier = Modifier.padding(horizontal = paddingHorizontalSize ?: 8.dp, vertical = paddingVerticalSize ?: 8.dp),
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

/**
 * Design-time preview with every optional argument left at its default.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewDefaultButton() {
    DefaultActionButton(text = "Default button", onClick = {})
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewInvertedButton() {
    InvertedActionButton(text = "Inverted button", onClick = {})
}

/**
 * Forwards to RoundedActionButton with a smaller default padding around the text, 2.dp instead of
 * 8.dp. It does not forward borderColor, so the button never has a border.
 */
@SuppressLint("ComposeColorUsage")
@Composable
fun RoundedActionButtonSlim(
    text: String,
    modifier: Modifier = Modifier,
    extraPadding: Dp = 2.dp,
    backgroundColor: Color = RadissonHotelTheme.colors.rusty_red,
    backgroundPressedColor: Color = backgroundColor.pressed,
    textStyle: TextStyle = RadissonHotelTheme.typography.button.bold,
    textColor: Color = RadissonHotelTheme.colors.white,
    enabled: Boolean = true,
    onClick: () -> Unit
) = RoundedActionButton(
    text = text,
    modifier = modifier,
    extraPadding = extraPadding,
    backgroundColor = backgroundColor,
    backgroundPressedColor = backgroundPressedColor,
    textStyle = textStyle,
    textColor = textColor,
    enabled = enabled,
    onClick = onClick
)

/**
 * Pill-shaped filled button with 24.dp corners. A border is added only when a colour is given.
 * When it is disabled, the background stays in its normal or pressed colour at alpha 0.12.
 * textColor is applied separately and takes precedence over the colour in textStyle.
 */
@SuppressLint("ComposeColorUsage")
@Composable
fun RoundedActionButton(
    text: String,
    modifier: Modifier = Modifier,
    extraPadding: Dp = 8.dp,
    backgroundColor: Color = RadissonHotelTheme.colors.rusty_red,
    backgroundPressedColor: Color = backgroundColor.pressed,
    textStyle: TextStyle = RadissonHotelTheme.typography.button.bold,
    textColor: Color = RadissonHotelTheme.colors.white,
    borderColor: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The pressed state comes from the source handed to Button below. Removing either side stops
    // the pressed colour from showing.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    val isPressed = isPressedState.value
    Button(
        onClick = onClick,
        interactionSource = interactionSource,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        border = borderColor?.let { BorderStroke(1.dp, it) },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isPressed) backgroundPressedColor else backgroundColor,
            disabledBackgroundColor = (if (isPressed) backgroundPressedColor else backgroundColor).copy(alpha = 0.12f)
        )
    ) {
        // extraPadding is applied on all four sides of the text, inside the button's own content
        // padding.
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(extraPadding),
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

/**
 * Pill button with a caller-supplied icon slot drawn before the uppercased label. The button's
 * contentPadding is fixed at 24.dp horizontally and 12.dp vertically, and there is no disabled
 * background colour.
 */
@Composable
fun IconRoundedActionButton(
    text: String,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RadissonHotelTheme.colors.loyaltyBackgroundDark,
    backgroundPressedColor: Color = backgroundColor.pressed,
    textStyle: TextStyle = RadissonHotelTheme.typography.button.bold,
    textColor: Color = RadissonHotelTheme.colors.white,
    enabled: Boolean = true,
    onClick: () -> Unit
) {

    // Reads the pressed value directly. Like the other variants, it relies on the same source
    // being passed to Button.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value

    Button(
        onClick = onClick,
        interactionSource = interactionSource,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(32.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = if (isPressed) backgroundPressedColor else backgroundColor),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
    ) {
        // spacedBy puts 8.dp between the icon and the label only, not at the row's ends.
        Row(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            icon()
            Text(
                text = text.uppercase(),
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}

/**
 * Overload that takes a drawable resource and wraps it into a 24.dp Icon tinted with colorTint.
 * Its default textStyle is body3.bold, while the slot overload defaults to button.bold.
 */
@Composable
fun IconRoundedActionButton(
    text: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RadissonHotelTheme.colors.loyaltyBackgroundDark,
    backgroundPressedColor: Color = backgroundColor.pressed,
    textStyle: TextStyle = RadissonHotelTheme.typography.body3.bold,
    textColor: Color = RadissonHotelTheme.colors.white,
    colorTint: Color = RadissonHotelTheme.colors.white,
    enabled: Boolean = true,
    onClick: () -> Unit
) = IconRoundedActionButton(
    text = text,
    icon = {
        Icon(painter = painterResource(icon), contentDescription = "", modifier = Modifier.size(24.dp), tint = colorTint)
    },
    modifier = modifier,
    backgroundColor = backgroundColor,
    backgroundPressedColor = backgroundPressedColor,
    textStyle = textStyle,
    textColor = textColor,
    enabled = enabled,
    onClick = onClick
)

/**
 * Forwards to InvertedRoundedActionButton with 2.dp around the text. Because borderColor is not
 * forwarded, the border always takes textColor.
 */
@SuppressLint("ComposeColorUsage")
@Composable
fun InvertedRoundedActionButtonSlim(
    text: String,
    modifier: Modifier = Modifier,
    extraPadding: Dp = 2.dp,
    textStyle: TextStyle = RadissonHotelTheme.typography.button.bold,
    textColor: Color = RadissonHotelTheme.colors.black,
    borderThickness: Dp = 1.dp,
    onClick: () -> Unit
) = InvertedRoundedActionButton(
    text = text,
    modifier = modifier,
    extraPadding = extraPadding,
    textStyle = textStyle,
    textColor = textColor,
    borderThickness = borderThickness,
    onClick = onClick
)

/**
 * Transparent pill with a stroke and uppercased text. No interaction source is tracked here, so
 * there is no pressed background colour, and no enabled flag exists. borderColor defaults to
 * textColor, so changing only textColor recolours both.
 */
@Composable
fun InvertedRoundedActionButton(
    text: String,
    modifier: Modifier = Modifier,
    extraPadding: Dp = 8.dp,
    textStyle: TextStyle = RadissonHotelTheme.typography.button.bold,
    textColor: Color = RadissonHotelTheme.colors.black,
    borderThickness: Dp = 1.dp,
    borderColor: Color = textColor,
    onClick: () -> Unit
) {
    // The transparent background lets whatever is behind the button show through inside the
    // border.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(borderThickness, borderColor),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
    ) {
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(extraPadding),
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

/**
 * Transparent outlined pill with an icon before the label. The border always uses textColor, and
 * there is no separate border colour parameter. The extra paddings surround only the label, not
 * the icon.
 */
@Composable
fun InvertedIconRoundedActionButton(
    text: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    iconTint: Color = Color.Unspecified,
    extraHorizontalPadding: Dp = 8.dp,
    extraVerticalPadding: Dp = 8.dp,
    textStyle: TextStyle = RadissonHotelTheme.typography.button.bold,
    textColor: Color = RadissonHotelTheme.colors.black,
    borderThickness: Dp = 1.dp,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(borderThickness, textColor),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
    ) {
        // SpaceBetween only pushes the icon and label apart when the row is wider than its
        // content.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            // The default Color.Unspecified tint means the drawable is shown in its own colours
            // without tinting.
            Icon(painter = painterResource(icon), contentDescription = "", modifier = Modifier.size(iconSize), tint = iconTint)

            Text(
                text = text.uppercase(),
                modifier = Modifier.padding(horizontal = extraHorizontalPadding, vertical = extraVerticalPadding),
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}

/**
 * Full-width outlined row button with a 16.dp icon and start-aligned text that is not uppercased,
 * unlike most other variants here.
 */
@Composable
fun OutlinedWithIconButton(
    text: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RadissonHotelTheme.colors.white_background,
    backgroundPressedColor: Color = backgroundColor.pressed,
    strokeColor: Color = RadissonHotelTheme.colors.gray_divider_lighter,
    textStyle: TextStyle = RadissonHotelTheme.typography.button,
    textColor: Color = RadissonHotelTheme.colors.loyaltyVip,
    borderThickness: Dp = 1.dp,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    val isPressed = isPressedState.value
    // fillMaxWidth is chained after the caller's modifier, so the button fills the width whatever
    // modifier is passed.
    OutlinedButton(
        onClick = onClick,
        interactionSource = interactionSource,
        modifier = modifier.fillMaxWidth(),
        border = BorderStroke(borderThickness, strokeColor),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = if (isPressed) backgroundPressedColor else backgroundColor)
    ) {

        // The row's Top alignment is overridden by each child's own align(CenterVertically), so
        // the icon and text end up centred.
        Row(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterVertically), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Icon(painter = painterResource(icon), contentDescription = "", modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically))
            Spacer(8.dp)
            Text(text = text, modifier = Modifier.align(Alignment.CenterVertically), color = textColor, textAlign = TextAlign.Start, style = textStyle)
        }
    }
}

/**
 * White button with a border whose colours depend on enabled. When it is enabled, the border and
 * content use rusty_red. When it is disabled, both use black at ContentAlpha.disabled, and the
 * background stays plain white. The text is not uppercased in code.
 */
@Composable
fun ButtonRedStroke(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onSendCode: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    val isPressed = isPressedState.value
    // The pressed state changes only the background. The content colour set here is what Text
    // picks up, because the style passed below gives it no colour of its own.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = if (isPressed) RadissonHotelTheme.colors.white_pressed else RadissonHotelTheme.colors.white,
        contentColor = RadissonHotelTheme.colors.rusty_red,
        disabledBackgroundColor = RadissonHotelTheme.colors.white,
        disabledContentColor = RadissonHotelTheme.colors.black.copy(alpha = ContentAlpha.disabled)
    )
    // The border is computed outside the colours because ButtonDefaults.buttonColors has no border
    // entry.
    val borderColor = if (enabled) RadissonHotelTheme.colors.rusty_red else RadissonHotelTheme.colors.black.copy(alpha = ContentAlpha.disabled)

    // No shape is given, so the Material Button default shape applies, unlike the fixed radii of
    // the other variants.
    Button(
        onClick = { onSendCode() },
        interactionSource = interactionSource,
        modifier = modifier,
        enabled = enabled,
        colors = buttonColors,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Text(text = text, textAlign = TextAlign.Center, style = RadissonHotelTheme.typography.button)
    }
}

/**
 * Preview of the transparent rounded variant with the default black text and border.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewInvertedRoundedActionButton() {
    InvertedRoundedActionButton(text = "Inverted button", onClick = {})
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewActionButton() {
    RoundedActionButton(text = "Action button", onClick = {})
}

/**
 * Preview that shows the icon variant with a drawable resource from this module.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewInvertedIconRoundedActionButton() {
    InvertedIconRoundedActionButton(
        text = "Inverted button", icon = R.drawable.ic_trash_loyalty, onClick = {}
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewRoundedActionButtonSlim() {
    RoundedActionButtonSlim(text = "Slim button", onClick = {})
}

/**
 * Preview in the enabled state only, with a no-op click handler.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewRedStrokeActionButton() {
    ButtonRedStroke(text = "Red Stroke button", onSendCode = {})
}
