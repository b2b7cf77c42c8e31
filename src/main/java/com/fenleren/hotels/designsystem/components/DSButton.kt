/*
 * Provides the design system's button composables. Three public DSButton overloads take a string
 * resource, a plain String or an AnnotatedString, and all of them funnel into a private DSButton
 * that picks a filled or an outlined Material button by DSButtonType. The label is upper-cased and
 * kept to one line, and optional left and right drawable icons become composable slots that
 * ContentWithSideElements places around it. Colours come from DesignSystemTheme through
 * buttonColor and contentColor, sizing comes from buttonSize, and paddings and dimensions come
 * from the private constants. The preview functions render each type, size and enabled state
 * inside DesignSystemTheme.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.getContrastingColor
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Resource-based entry point. Because the vararg args comes after modifier, any positional
 * arguments after modifier go into args, so type, size, enabled, the icons and onClick have to be
 * passed by name. labelId and args are resolved through label, and the resulting String goes to
 * the String overload, so all styling is decided there.
 */
@Composable
fun DSButton(
    @StringRes labelId: Int,
    modifier: Modifier = Modifier,
    vararg args: Any,
    type: DSButtonType = DSButtonType.PRIMARY,
    size: DSButtonSize = DSButtonSize.SmallStretch,
    enabled: Boolean = true,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    onClick: () -> Unit,
) {
    DSButton(
        label(labelId, *args),
        modifier = modifier,
        type = type,
        size = size,
        enabled = enabled,
        leftIcon = leftIcon,
        rightIcon = rightIcon,
        onClick = onClick
    )
}

/**
 * Plain-text entry point. Each icon id is wrapped in a composable lambda only when it is non-null,
 * so a missing icon yields a null slot and no Spacer is added on that side. The text is drawn by
 * the String InternalText, which also makes it bold.
 */
@Composable
fun DSButton(
    text: String,
    modifier: Modifier = Modifier,
    type: DSButtonType = DSButtonType.PRIMARY,
    size: DSButtonSize = DSButtonSize.SmallStretch,
    enabled: Boolean = true,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    onClick: () -> Unit
) {
    // Passing a null slot, rather than an empty lambda, is what lets ContentWithSideElements skip
    // the 10dp gap on that side.
    DSButton(
        modifier = modifier,
        type = type,
        size = size,
        enabled = enabled,
        contentLeft = if (leftIcon != null) { { leftIcon.internalIcon(type = type) } } else null,
        contentRight = if (rightIcon != null) { { rightIcon.internalIcon(type = type) } } else null,
        onClick = onClick
    ) {
        InternalText(text = text, size)
    }
}

/**
 * Same flow as the String overload but keeps span styling, because the AnnotatedString
 * InternalText draws the text.
 */
@Composable
fun DSButton(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    type: DSButtonType = DSButtonType.PRIMARY,
    size: DSButtonSize = DSButtonSize.SmallStretch,
    enabled: Boolean = true,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    onClick: () -> Unit
) {
    DSButton(
        modifier = modifier,
        type = type,
        size = size,
        enabled = enabled,
        contentLeft = if (leftIcon != null) { { leftIcon.internalIcon(type = type) } } else null,
        contentRight = if (rightIcon != null) { { rightIcon.internalIcon(type = type) } } else null,
        onClick = onClick
    ) {
        InternalText(text = text, size)
    }
}

/**
 * Central dispatcher. PRIMARY and REWARDS give a filled button, SECONDARY and SECONDARY_DARK give
 * an outlined button with a border, and OUTLINED gives an outlined button without a border. Any
 * new DSButtonType value also needs a case in buttonColor and contentColor, whose when expressions
 * must cover every value.
 */
@Composable
private fun DSButton(
    modifier: Modifier = Modifier,
    type: DSButtonType = DSButtonType.PRIMARY,
    size: DSButtonSize = DSButtonSize.SmallStretch,
    enabled: Boolean = true,
    contentLeft: @Composable (() -> Unit)? = null,
    contentRight: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    when (type) {
        DSButtonType.PRIMARY, DSButtonType.REWARDS ->
            ButtonPrimary(
                modifier = modifier,
                color = buttonColor(type = type),
                size = size,
                enabled = enabled,
                contentLeft = contentLeft,
                contentRight = contentRight,
                onClick = onClick,
                content = content
            )
        DSButtonType.SECONDARY, DSButtonType.SECONDARY_DARK ->
            ButtonSecondary(
                modifier = modifier,
                color = buttonColor(type = type),
                size = size,
                withBorder = true,
                enabled = enabled,
                contentLeft = contentLeft,
                contentRight = contentRight,
                onClick = onClick,
                content = content
            )
        // OUTLINED gets the same secondary colour as SECONDARY from buttonColor, so the missing
        // border is the only visual difference between the two.
        DSButtonType.OUTLINED ->
            ButtonSecondary(
                modifier = modifier,
                color = buttonColor(type = type),
                size = size,
                withBorder = false,
                enabled = enabled,
                contentLeft = contentLeft,
                contentRight = contentRight,
                onClick = onClick,
                content = content
            )
    }

}

/**
 * Filled variant. It owns its own interaction source so it can react to presses, and it derives
 * the text colour from the current background rather than taking it from the caller.
 */
@Composable
private fun ButtonPrimary(
    modifier: Modifier = Modifier,
    color: Color,
    size: DSButtonSize,
    enabled: Boolean,
    contentLeft: @Composable (() -> Unit)?,
    contentRight: @Composable (() -> Unit)?,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    val isPressed by interactionSource.collectIsPressedAsState()

    // A pressed button always turns primaryDark, whatever colour was passed in, so a pressed
    // REWARDS button shows primaryDark as well.
    val buttonBackground = if (isPressed) DesignSystemTheme.colors.primaryDark else color

    // The content colour is computed from the background in use, so it follows the press swap. The
    // disabled background is the same colour at alpha 0.5f, while the disabled content colour is
    // taken from the opaque colour.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = buttonBackground,
        contentColor = buttonBackground.getContrastingColor(),
        disabledBackgroundColor = buttonBackground.copy(alpha = 0.5f),
        disabledContentColor = buttonBackground.getContrastingColor()
    )
    // The caller's modifier comes before buttonSize, so caller padding sits outside the fixed
    // height. With padding(2.dp) and BigStretch, the layout takes 52dp and the button itself is
    // 48dp. A caller's fillMaxWidth also widens even a Stretch size.
    Button(
        modifier = Modifier.then(modifier).buttonSize(size),
        enabled = enabled,
        onClick = onClick,
        shape = DesignSystemTheme.shapes.button,
        colors = buttonColors,
        contentPadding = buttonContentPaddings,
        interactionSource = interactionSource
    ) {
        ContentWithSideElements(
            contentLeft,
            contentRight,
            content
        )
    }
}

/**
 * Outlined variant used for the SECONDARY, SECONDARY_DARK and OUTLINED types. The background is
 * always transparent, and the given colour becomes the content colour and, when requested, the
 * border colour.
 */
@Composable
private fun ButtonSecondary(
    modifier: Modifier = Modifier,
    color: Color,
    size: DSButtonSize,
    enabled: Boolean = true,
    withBorder: Boolean = true,
    contentLeft: @Composable (() -> Unit)?,
    contentRight: @Composable (() -> Unit)?,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val buttonBackground = Color.Transparent
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = buttonBackground,
        contentColor = color,
        disabledContentColor = color.copy(alpha = 0.5f)
    )
    // A null border means no outline is drawn. A drawn border is 2dp wide and drops to half alpha
    // when disabled, which matches the disabled content colour.
    val border = if (withBorder) BorderStroke(buttonBorderWidth,
        if (enabled) color else color.copy(alpha = 0.5f)
    )
    else null

    // Here buttonSize is applied before the caller's modifier, the reverse of ButtonPrimary. A
    // caller padding therefore falls inside the 48dp height of a big size and does not add to it.
    OutlinedButton(
        modifier = Modifier.buttonSize(size).then(modifier),
        enabled = enabled,
        onClick = onClick,
        shape = DesignSystemTheme.shapes.button,
        border = border,
        colors = buttonColors,
        contentPadding = buttonContentPaddings
    ) {
        ContentWithSideElements(
            contentLeft,
            contentRight,
            content
        )
    }
}

/**
 * Draws a String label upper-cased in bold, centred and cut to one line with an ellipsis. It uses
 * bigCta when size.isBig is true and smallCta otherwise.
 */
@Composable
private fun InternalText(
    text: String,
    size: DSButtonSize
) {
    // Kotlin's String.uppercase() is locale-independent, so the same input gives the same capitals
    // on every device.
    Text(
        text = text.uppercase(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = if(size.isBig) DesignSystemTheme.typography.bigCta else DesignSystemTheme.typography.smallCta
    )
}

/**
 * Unlike the String version, it sets no font weight, so the weight comes from the CTA style and
 * from any spans in the text.
 */
@Composable
private fun InternalText(
    text: AnnotatedString,
    size: DSButtonSize
) {
    Text(
        text = text.toUpperCase(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = if(size.isBig) DesignSystemTheme.typography.bigCta else DesignSystemTheme.typography.smallCta
    )
}


/**
 * Draws a 16dp icon from a drawable id and draws nothing for null. The tint comes from
 * contentColor(type), not from the contrasting colour the text uses in ButtonPrimary, so the two
 * colours are set separately.
 */
@Composable
private fun Int?.internalIcon(type: DSButtonType) {
    // The callers already pass a non-null id, but the let keeps a null receiver harmless.
    this?.let { icon ->
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.size(defaultIconSize),
            tint = contentColor(type = type)
        )
    }
}

/**
 * Lays out the optional left slot, the main content and the optional right slot in that order
 * inside the button's RowScope. Each Spacer of buttonContentSpace goes only between content and a
 * slot that exists.
 */
@Composable
private fun RowScope.ContentWithSideElements(
    contentLeft: @Composable (() -> Unit)?,
    contentRight: @Composable (() -> Unit)?,
    content: @Composable RowScope.() -> Unit
) {
    // Copied into a local val so the null check smart-casts and the lambda can be invoked
    // directly.
    val left = contentLeft
    if (left != null) {
        left()
        // The gap goes after the left slot, so a button without a left icon starts directly with
        // the text after the 24dp start padding.
        Spacer(buttonContentSpace)
    }
    content()
    val right = contentRight
    if (right != null) {
        // The gap goes before the right slot, which mirrors the left side. With both icons present
        // the order is icon, gap, text, gap, icon.
        Spacer(buttonContentSpace)
        right()
    }
}

/**
 * Maps each size to a modifier. Wide sizes fill the available width, and Big sizes fix the height
 * at 48dp. SmallStretch returns the modifier unchanged, so the button keeps its natural size. With
 * the 10dp top and bottom padding, a big button leaves 28dp of height for content.
 */
private fun Modifier.buttonSize(size: DSButtonSize) = when (size) {
    DSButtonSize.BigWide -> fillMaxWidth().height(bigButtonHeight)
    DSButtonSize.BigStretch -> height(bigButtonHeight)
    DSButtonSize.SmallWide -> fillMaxWidth()
    DSButtonSize.SmallStretch -> this
}

/**
 * Base colour per type. ButtonPrimary uses it as the fill, and ButtonSecondary uses it as the text
 * and border colour.
 */
@Composable
private fun buttonColor(type: DSButtonType) = when (type) {
    DSButtonType.PRIMARY -> DesignSystemTheme.colors.primary
    DSButtonType.REWARDS -> DesignSystemTheme.colors.rewards
    DSButtonType.SECONDARY -> DesignSystemTheme.colors.secondary
    // SECONDARY_DARK uses onBackgroundDark for its text and border, but its icon tint comes from
    // contentColor, which gives onPrimary.
    DSButtonType.SECONDARY_DARK -> DesignSystemTheme.colors.onBackgroundDark
    DSButtonType.OUTLINED -> DesignSystemTheme.colors.secondary
}

/**
 * Icon tint per type, used only by internalIcon. The filled types and SECONDARY_DARK get
 * onPrimary, while SECONDARY and OUTLINED get secondary, which matches their text colour.
 */
@Composable
private fun contentColor(type: DSButtonType) = when (type) {
    DSButtonType.PRIMARY,
    DSButtonType.REWARDS,
    DSButtonType.SECONDARY_DARK
    -> DesignSystemTheme.colors.onPrimary

    DSButtonType.SECONDARY,
    DSButtonType.OUTLINED
    -> DesignSystemTheme.colors.secondary
}

/**
 * Shared by both variants. It gives 24dp on each side and 10dp above and below, so the content
 * area of a button is 48dp narrower than the button itself.
 */
private val buttonContentPaddings = PaddingValues(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp)

private val bigButtonHeight = 48.dp

/**
 * Border width used only when ButtonSecondary draws a border.
 */
private val buttonBorderWidth = 2.dp

/**
 * Gap placed between an icon slot and the label by ContentWithSideElements.
 */
private val buttonContentSpace = 10.dp

/**
 * Width and height applied to every icon drawn by internalIcon.
 */
private val defaultIconSize = 16.dp

/**
 * Gallery of several types and sizes with a left placeholder icon, stacked 24dp apart. The first
 * entry shows the defaults: PRIMARY, SmallStretch and enabled.
 */
@Preview(name = "Default")
@Composable
private fun PreviewDSDefaultButtonPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                onClick = {}
            )
            DSButton(
                text = "small",
                onClick = {},
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                leftIcon = R.drawable.placeholder_icon
            )
            // Uses SmallStretch although its label says wide, so it renders the same way as the
            // entry above it.
            DSButton(
                text = "small wide",
                onClick = {},
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                leftIcon = R.drawable.placeholder_icon
            )
            DSButton(
                text = "large wide",
                onClick = {},
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallWide,
                leftIcon = R.drawable.placeholder_icon
            )
            // BigStretch keeps the natural width but fixes the height at 48dp.
            DSButton(
                text = "large wide",
                onClick = {},
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.BigStretch,
                leftIcon = R.drawable.placeholder_icon
            )
            // BigWide fills the column width as well as fixing the height at 48dp.
            DSButton(
                text = "large wide",
                onClick = {},
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.BigWide,
                leftIcon = R.drawable.placeholder_icon
            )

            DSButton(
                text = "secondary",
                onClick = {},
                type = DSButtonType.SECONDARY,
                size = DSButtonSize.SmallStretch,
                leftIcon = R.drawable.placeholder_icon
            )
            DSButton(
                text = "rewards",
                onClick = {},
                type = DSButtonType.REWARDS,
                size = DSButtonSize.SmallStretch,
                leftIcon = R.drawable.placeholder_icon
            )

            // OUTLINED with SmallWide shows the borderless secondary-coloured button across the
            // full width.
            DSButton(
                text = "outlined",
                onClick = {},
                type = DSButtonType.OUTLINED,
                size = DSButtonSize.SmallWide,
                leftIcon = R.drawable.placeholder_icon
            )

            DSButton(
                text = "btn",
                onClick = {},
                type = DSButtonType.SECONDARY_DARK,
                size = DSButtonSize.SmallStretch,
                leftIcon = R.drawable.placeholder_icon
            )
            DSButton(
                text = "btn",
                onClick = {},
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                leftIcon = R.drawable.placeholder_icon
            )
        }
    }
}

/**
 * Compares an enabled and a disabled PRIMARY button. The disabled one shows the half-alpha
 * background.
 */
@Preview(name = "Primary")
@Composable
private fun PreviewDSButtonPrimaryPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                onClick = {}
            )
            // Material's Button does not invoke onClick when enabled is false, so the throwing
            // lambda never runs.
            DSButton(
                text = "disabled",
                enabled = false,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                onClick = {
                    throw Exception("i am disabled")
                }
            )
        }
    }
}

/**
 * Checks that the left icon gets its gap and tint in both enabled states.
 */
@Preview(name = "Primary with Left Icon")
@Composable
private fun PreviewDSButtonPrimaryWithLeftIconPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                onClick = {},
                leftIcon = R.drawable.placeholder_icon,
            )
            DSButton(
                text = "disabled",
                enabled = false,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                leftIcon = R.drawable.placeholder_icon,
                onClick = {
                    throw Exception("i am disabled")
                }
            )
        }
    }
}

/**
 * Same as the previous preview with the icon on the right, which exercises the Spacer that
 * ContentWithSideElements places before the right slot.
 */
@Preview(name = "Primary with Right Icon")
@Composable
private fun PreviewDSButtonPrimaryWithRightIconPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                onClick = {},
                rightIcon = R.drawable.placeholder_icon,
            )
            DSButton(
                text = "disabled",
                enabled = false,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                rightIcon = R.drawable.placeholder_icon,
                onClick = {
                    throw Exception("i am disabled")
                }
            )
        }
    }
}

/**
 * OUTLINED in both states. No border is drawn, and only the text alpha changes when the button is
 * disabled.
 */
@Preview(name = "Link (Outlined)")
@Composable
private fun PreviewDSButtonLinkPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.OUTLINED,
                size = DSButtonSize.SmallStretch,
                onClick = {}
            )
            DSButton(
                text = "disabled",
                enabled = false,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.OUTLINED,
                size = DSButtonSize.SmallStretch,
                onClick = {
                    throw Exception("i am disabled")
                }
            )
        }
    }
}

/**
 * SECONDARY in both states. The border and the text both drop to half alpha when the button is
 * disabled.
 */
@Preview(name = "Secondary")
@Composable
private fun PreviewDSButtonSecondaryPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.SECONDARY,
                size = DSButtonSize.SmallStretch,
                onClick = {}
            )
            DSButton(
                text = "disabled",
                enabled = false,
                type = DSButtonType.SECONDARY,
                modifier = Modifier.padding(2.dp),
                size = DSButtonSize.SmallStretch,
                onClick = {
                    throw Exception("i am disabled")
                }
            )
        }
    }
}

/**
 * SECONDARY_DARK in both states, drawn in onBackgroundDark on a transparent background.
 */
@Preview(name = "Secondary Dark")
@Composable
private fun PreviewDSButtonSecondaryDarkPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.SECONDARY_DARK,
                size = DSButtonSize.SmallStretch,
                onClick = {}
            )
            DSButton(
                text = "disabled",
                enabled = false,
                modifier = Modifier.padding(2.dp),
                type = DSButtonType.SECONDARY_DARK,
                size = DSButtonSize.SmallStretch,
                onClick = {
                    throw Exception("i am disabled")
                }
            )
        }
    }
}

/**
 * Every entry passes fillMaxWidth from the caller. Because ButtonPrimary applies the caller's
 * modifier first, all four buttons fill the width and the sizes differ only in height: 48dp for
 * the Big sizes and the natural height for the Small ones.
 */
@Preview(name = "All sizes")
@Composable
private fun PreviewDSButtonPreview() {
    DesignSystemTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallStretch,
                onClick = {}
            )
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.SmallWide,
                onClick = {}
            )
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.BigStretch,
                onClick = {}
            )
            // BigWide adds its own fillMaxWidth on top of the caller's, so its layout matches
            // BigStretch in this preview.
            DSButton(
                text = "default",
                enabled = true,
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.BigWide,
                onClick = {}
            )
        }
    }
}
