/*
 * Draws a stateless design-system checkbox and a labelled checkbox row built around it. Neither
 * keeps checked state: a click passes the negated checked value to onCheckedChange, and the caller
 * must pass the new value back in for the icon and text to change. checkboxIcon picks the
 * drawable, and the previews wrap everything in DesignSystemTheme, which supplies the sizes,
 * spacing, colors and typography read here.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.NoRippleInteractionSource
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Shows a 24 dp drawable clipped to 2 dp corners. The clickable stays active when disabled, so the
 * enabled check happens inside the handler, and a null onCheckedChange makes clicks do nothing.
 */
@Composable
fun DSCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    Image(
        modifier = modifier
            .size(DesignSystemTheme.sizes.iconDp24)
            .clip(RoundedCornerShape(2.dp))
            .clickable {
                // Reports the toggled value, e.g. checked = false sends true.
                if (enabled) onCheckedChange?.invoke(!checked)
            },
        painter = painterResource(
            id = checkboxIcon(checked, enabled)
        ),
        contentDescription = "",
    )
}

@Composable
fun DSCheckboxText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    // A click anywhere in the row toggles without a ripple, and when the row is disabled it is not
    // clickable.
    Row(
        modifier = modifier.clickable(
            interactionSource = NoRippleInteractionSource(),
            indication = null,
            enabled = enabled,
        ) { onCheckedChange?.invoke(!checked) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // The inner lambda ignores the value the icon passes and negates checked itself, which
        // gives the same result, so an icon tap and a row tap both report !checked.
        DSCheckbox(
            checked = checked,
            enabled = enabled,
            onCheckedChange = { onCheckedChange?.invoke(!checked) }
        )

        Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.dp_8))

        // Only the texts are dimmed to half opacity, because the icon shows its own disabled
        // drawable instead.
        Column(
            modifier = Modifier.alpha(if (enabled) 1F else .5F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Only a checked, enabled item is bold, so checked but disabled text keeps normal
            // weight.
            Text(
                text = title,
                style = DesignSystemTheme.typography.body.copy(
                    fontWeight = if (checked && enabled) FontWeight.Bold else FontWeight.Normal
                )
            )

            // A null subtitle drops both the 4 dp gap and the caption.
            subtitle?.let {
                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_4))
                Text(
                    text = it,
                    color = DesignSystemTheme.colors.lightText,
                    style = DesignSystemTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Disabled takes priority over checked: enabled = false gives the disabled drawable whether
 * checked is true or false.
 */
private fun checkboxIcon(checked: Boolean, enabled: Boolean) =
    when {
        !enabled -> R.drawable.ic_checkbox_disabled
        checked -> R.drawable.ic_checkbox_selected
        else -> R.drawable.ic_checkbox_default
    }

@Preview
@Composable
private fun DSCheckboxPreview() {
    DesignSystemTheme {
        DSCheckbox(
            checked = true,
            enabled = true,
            onCheckedChange = { }
        )
    }
}

@Preview
@Composable
private fun DSCheckboxTextStatePreview() {
    DesignSystemTheme {
        DSCheckboxText(
            title = "Title",
            checked = true,
            enabled = true,
            onCheckedChange = { }
        )
    }
}

@Preview
@Composable
private fun DSCheckboxTextRowPreview() {
    DesignSystemTheme {
        DSCheckboxText(
            title = "Title",
            checked = true,
            enabled = true,
            onCheckedChange = { }
        )
    }
}

/**
 * This is the only preview that sets a subtitle, so it shows the two-line layout.
 */
@Preview
@Composable
private fun DSCheckboxTextColumnPreview() {
    DesignSystemTheme {
        DSCheckboxText(
            title = "Title",
            subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            checked = true,
            enabled = true,
            onCheckedChange = { }
        )
    }
}
