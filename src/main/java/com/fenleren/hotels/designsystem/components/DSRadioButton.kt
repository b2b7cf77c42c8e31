/*
 * Draws radio-button controls for the design system in three forms: a bare icon, an icon followed
 * by a label, and a title/subtitle column with the icon at the row's far end. The icon's drawable
 * comes from radioButtonIcon, which combines the selected and enabled flags. Both labelled forms
 * make the whole row clickable without a ripple. Taps on the row and taps on the icon both go to
 * the same optional onClick. A label is bold only when the option is both selected and enabled,
 * and disabled labels are drawn at half opacity. Previews render each form inside
 * DesignSystemTheme.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.NoRippleInteractionSource
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * DSRadioButton
 */
@Composable
fun DSRadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)?
) =
    Image(
        modifier = modifier
            .size(DesignSystemTheme.sizes.iconDp24)
            .clip(CircleShape)
            .clickable { if (enabled) onClick?.invoke() },
        painter = painterResource(id = radioButtonIcon(selected, enabled)),
        contentDescription = ""
    )

/**
 * DSRadioButtonText
 */
@Composable
fun DSRadioButtonText(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    enabled: Boolean = true,
    textStyle: TextStyle = DesignSystemTheme.typography.body,
    textColor: Color = DesignSystemTheme.colors.onBackground,
    onClick: (() -> Unit)?
) =
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = modifier
        .clickable(indication = null, interactionSource = NoRippleInteractionSource(), enabled = enabled) { onClick?.invoke() }) {
        // The icon has its own clickable, so a tap on it is handled there rather than by the row.
        // Passing that tap on to onClick means both paths reach the same callback. The icon's
        // handler itself skips the call when enabled is false.
        DSRadioButton(selected = selected, enabled = enabled) { onClick?.invoke() }
        Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.dp_8))
        // Bold weight needs both selected and enabled, so a selected but disabled option shows
        // normal weight. The colour's alpha is 1f when enabled and 0.5f when disabled, which dims
        // only the text and leaves the icon at full opacity.
        Text(
            text = title,
            style = textStyle.copy(fontWeight = if (selected && enabled) FontWeight.Bold else FontWeight.Normal),
            color = textColor.copy(alpha = if (enabled) 1f else 0.5f),
            textAlign = TextAlign.Start
        )
    }

/**
 * DSRadioButtonDetailText
 */
@Composable
fun DSRadioButtonDetailText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: (() -> Unit)?
) {
    // fillMaxWidth together with SpaceBetween pushes the icon to the right edge, while the text
    // column sits at the start.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = null,
                interactionSource = NoRippleInteractionSource(),
                enabled = enabled
            ) {
                onClick?.invoke()
            }
    ) {
        // weight(1f) gives the column all the width the icon does not use, so a long title wraps
        // instead of crowding out the icon. The alpha here dims the title and subtitle together
        // when the option is disabled.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .alpha(if (enabled) 1f else 0.5f)
                .fillMaxWidth()
                .weight(1f)
        ) {
            Text(
                text = title,
                style = DesignSystemTheme.typography.body.copy(fontWeight = if (selected && enabled) FontWeight.Bold else FontWeight.Normal)
            )
            // A null subtitle leaves out both the spacer and the caption, so a title-only option
            // has no gap after the title.
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_4))
                Text(
                    text = subtitle,
                    style = DesignSystemTheme.typography.caption,
                    color = DesignSystemTheme.colors.lightText
                )
            }
        }
        // The icon sits outside the dimmed column, so its opacity is not reduced. It shows the
        // disabled state through its drawable instead.
        DSRadioButton(selected = selected, enabled = enabled) {
            onClick?.invoke()
        }
    }
}

/**
 * A disabled state wins over selection: enabled=false with selected=true still returns
 * ic_radio_disabled. As a result, a disabled button looks the same whether or not it is selected.
 */
private fun radioButtonIcon(selected: Boolean, enabled: Boolean): Int =
    when {
        !enabled -> R.drawable.ic_radio_disabled
        else -> if (selected) R.drawable.ic_radio_selected else R.drawable.ic_radio_default
    }

@Preview
@Composable
private fun DSRadioButtonPreview() = DesignSystemTheme {
    Row(modifier = Modifier.padding(20.dp)) {
        // The trailing empty lambda fills onClick, which has no default value and so must always
        // be passed, even though it may be null.
        DSRadioButton(selected = true) {}
        Spacer(modifier = Modifier.width(20.dp))
        DSRadioButton(selected = false) {}
    }
}

@Preview
@Composable
fun DSRadioButtonTextPreview() {
    DesignSystemTheme {
        Column(modifier = Modifier.padding(20.dp)) {
            // Only the selected flag differs between the two rows, so the preview shows the bold
            // selected label next to the normal-weight unselected one.
            DSRadioButtonText(title = "Selected text field", selected = true) {}
            Spacer(modifier = Modifier.height(20.dp))
            DSRadioButtonText(title = "Non selected text field", selected = false) {}
        }
    }
}

@Preview
@Composable
fun DSRadioButtonWithTextPreview() {
    DesignSystemTheme {
        Row(modifier = Modifier.padding(20.dp)) {
            // The second call leaves out subtitle, which shows the title-only layout next to the
            // one with a subtitle.
            DSRadioButtonDetailText(title = "Selected text field", subtitle = "Details", selected = true) {}
            Spacer(modifier = Modifier.height(20.dp))
            DSRadioButtonDetailText(title = "Non selected text field", selected = false) {}
        }
    }
}
