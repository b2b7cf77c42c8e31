/*
 * Builds the design system's outlined buttons. The three `DSBorderButton` overloads take a string
 * resource with format arguments, an `AnnotatedString` or a plain `String`, and all of them reach
 * `DSBorderButtonInternal`. That function stretches the button to full width, picks the themed
 * colors and text style, and hands left icon, text and right icon slots to `DSBorderButtonLayout`,
 * which draws a transparent `OutlinedButton` with a `Row`. `DSCircleBorderButton` takes a separate
 * path to a 40dp square button holding a single icon. In both paths the disabled state halves the
 * alpha of the border, the text and the icon tint. The previews at the end show typical
 * combinations.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Resolves `labelId` with `args` through `label` and passes the result positionally to whichever
 * overload matches its type. Because `args` is a vararg placed before `leftIcon`, `rightIcon` and
 * `onClick`, callers must pass those by name or as a trailing lambda, or they are swallowed into
 * `args`.
 */
@Composable
fun DSBorderButton(
    @StringRes labelId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    vararg args: Any,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    onClick: () -> Unit,
) {
    // The spread operator re-expands the array into separate arguments; without it the whole array
    // would become one format argument.
    DSBorderButton(
        label(id = labelId, args = *args),
        modifier,
        enabled,
        leftIcon,
        rightIcon,
        onClick
    )
}

@Composable
fun DSBorderButton(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    onClick: () -> Unit,
) {
    // Passes the styled text through unchanged, so any span styles the caller built reach `Text`.
    DSBorderButtonInternal(
        text = text,
        modifier,
        enabled,
        leftIcon,
        rightIcon,
        onClick
    )
}

@Composable
fun DSBorderButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    onClick: () -> Unit,
) {
    // Wraps the plain string in an `AnnotatedString` with no spans so both text overloads share
    // one rendering path.
    DSBorderButtonInternal(
        text = buildAnnotatedString { append(text) },
        modifier,
        enabled,
        leftIcon,
        rightIcon,
        onClick
    )
}

@Composable
fun DSCircleBorderButton(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    DSCircleBorderButtonInternal(
        icon = icon,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Appends `fillMaxWidth` after the caller's modifier and uses the theme's divider color for the
 * border. The text is limited to one line with `Clip`, so a long label is cut at the edge with no
 * ellipsis. Both slot lambdas are non-null even when an icon id is null, so the layout still adds
 * the `dp_8` gap before the text and the flexible spacer after it; only the `Icon` itself is
 * skipped.
 */
@Composable
private fun DSBorderButtonInternal(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    onClick: () -> Unit,
) {
    DSBorderButtonLayout(
        color = DesignSystemTheme.colors.divider,
        enabled = enabled,
        modifier = modifier.fillMaxWidth(),
        contentLeft = {
            BorderButtonIcon(
                icon = leftIcon,
                enabled = enabled,
            )
        },
        contentRight = {
            BorderButtonIcon(
                icon = rightIcon,
                enabled = enabled,
            )
        },
        content = {
            Text(
                text = text,
                color = DesignSystemTheme.colors.onBackground.copy(alpha = if (enabled) 1f else 0.5f),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = DesignSystemTheme.typography.bigCta,
                maxLines = 1,
                overflow = TextOverflow.Clip
            )
        },
        onClick = onClick,
    )
}

/**
 * Produces a fixed 40dp square with zero inner padding, leaving room around the 24dp icon from
 * `BorderButtonIcon`.
 */
@Composable
private fun DSCircleBorderButtonInternal(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    borderThickness: Dp = 1.dp,
    enabled: Boolean,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
    onClick: () -> Unit,
) {
    // Read once so the border, the content color and their disabled variants all derive from the
    // same divider color.
    val color = DesignSystemTheme.colors.divider
    // The `BorderStroke` is not driven by the `colors` object, so the enabled check is repeated
    // here to dim the border to 0.5 alpha, matching `disabledContentColor`.
    OutlinedButton(
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = color,
            disabledContentColor = color.copy(alpha = 0.5f)
        ),
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(
            borderThickness,
            if (enabled) color else color.copy(alpha = 0.5f)
        ),
        modifier = modifier.size(40f.dp),
        onClick = onClick
    ) {
        // `BorderButtonIcon` sets its own tint from `onBackground`, so the `contentColor` above
        // does not reach the icon.
        BorderButtonIcon(
            icon = icon,
            enabled = enabled,
        )
    }
}

/**
 * Lays out the shared text-button shape. The height is fixed at 36dp and the default padding is
 * 6dp top and bottom, which leaves 36 − 2×6 = 24dp for content, exactly the size of
 * `BorderButtonIcon`. The slots run in the order left, content, right inside one `Row`.
 */
@Composable
private fun DSBorderButtonLayout(
    color: Color,
    modifier: Modifier = Modifier,
    borderThickness: Dp = 1.dp,
    enabled: Boolean,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
    contentLeft: @Composable (() -> Unit)? = null,
    contentRight: @Composable (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
    onClick: () -> Unit,
) {

    // As in the circle button, the border color is chosen separately from `colors` so the disabled
    // state dims it too.
    OutlinedButton(
        enabled = enabled,
        modifier = modifier
            .height(36f.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = color,
            disabledContentColor = color.copy(alpha = 0.5f)
        ),
        onClick = onClick,
        shape = shape,
        border = BorderStroke(
            borderThickness,
            if (enabled) color else color.copy(alpha = 0.5f)
        ),
        contentPadding = contentPadding
    ) {
        // The `Row` must fill the button's width; otherwise the weighted spacer would have no
        // leftover space and the right slot would sit right after the text.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // A present left slot is always followed by a fixed gap, so the text starts a constant
            // distance after the icon.
            contentLeft?.let {
                contentLeft()
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_8))
            }

            // `content` runs in `RowScope`, so a caller could give it a weight. The text built in
            // `DSBorderButtonInternal` has no weight and keeps its measured width.
            content()

            contentRight?.let {
                // Weighted children are measured last and take all the width left over, pushing
                // the right slot to the trailing edge. For example, with a 300dp row and 200dp
                // already used, this spacer gets 100dp.
                Spacer(modifier = Modifier.weight(1f))
                contentRight()
            }
        }
    }
}

/**
 * Draws nothing for a null id. The icon is 24dp, has an empty content description, and is tinted
 * with `onBackground` at alpha 1 or 0.5 rather than with the button's content color.
 */
@Composable
private fun BorderButtonIcon(
    @DrawableRes icon: Int?,
    enabled: Boolean,
) {
    icon?.let {
        Icon(
            painterResource(id = it),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = DesignSystemTheme.colors.onBackground.copy(alpha = if (enabled) 1f else 0.5f),
        )
    }
}

/**
 * Shows the plainest case: no icons, enabled. The empty layout gap and spacer are still present.
 */
@Preview
@Composable
private fun DSBorderNativeButtonPreview() {
    DesignSystemTheme {
        DSBorderButton(
            text = buildAnnotatedString { append("Găsește un hotel") },
            modifier = Modifier,
            leftIcon = null,
            rightIcon = null
        ) {}
    }
}

/**
 * Puts an enabled button next to a disabled one so the halved alpha of the border, text and both
 * icons can be compared.
 */
@Preview
@Composable
private fun DSBorderTwoButtonsPreview() {
    DesignSystemTheme {
        Column {
            DSBorderButton(
                text = buildAnnotatedString { append("Girați interogarea") },
                leftIcon = R.drawable.ic_shuffle
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Integrați calendarul") },
                enabled = false,
                leftIcon = R.drawable.ic_calendar,
                rightIcon = R.drawable.ic_cloud_add
            ) { }
        }
    }
}

/**
 * Stacks three full-width buttons with a `dp_16` gap; only the last one is disabled.
 */
@Preview
@Composable
private fun DSBorderThreeButtonsPreview() {
    DesignSystemTheme {
        Column {
            DSBorderButton(
                text = buildAnnotatedString { append("Girați interogarea") },
                leftIcon = R.drawable.ic_shuffle
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Integrați calendarul") },
                leftIcon = R.drawable.ic_calendar,
                rightIcon = R.drawable.ic_cloud_add
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Activați notificările push") },
                enabled = false,
                leftIcon = R.drawable.ic_radio_check,
                rightIcon = R.drawable.ic_notification
            ) { }
        }
    }
}

/**
 * Four enabled buttons, mixing a left-icon-only button with buttons that have both icons.
 */
@Preview
@Composable
private fun DSBorderFourButtonsPreview() {
    DesignSystemTheme {
        Column {
            DSBorderButton(
                text = buildAnnotatedString { append("Girați interogarea") },
                leftIcon = R.drawable.ic_shuffle
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Integrați calendarul") },
                leftIcon = R.drawable.ic_calendar,
                rightIcon = R.drawable.ic_cloud_add
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Activați notificările push") },
                leftIcon = R.drawable.ic_radio_check,
                rightIcon = R.drawable.ic_notification
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Utilizați motorul de căutare") },
                leftIcon = R.drawable.ic_compass,
                rightIcon = R.drawable.ic_clock
            ) { }
        }
    }
}

/**
 * The middle button uses a trailing comma after `leftIcon`, so `rightIcon` keeps its null default.
 */
@Preview
@Composable
private fun DSBorderDownloadablePreview() {
    DesignSystemTheme {
        Column {
            DSBorderButton(
                text = buildAnnotatedString { append("Girați interogarea") },
                leftIcon = R.drawable.ic_shuffle
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Integrați calendarul") },
                leftIcon = R.drawable.ic_calendar,
            ) { }

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))

            DSBorderButton(
                text = buildAnnotatedString { append("Activați notificările push") },
                leftIcon = R.drawable.ic_notification,
                rightIcon = R.drawable.ic_cloud_add
            ) { }
        }
    }
}

/**
 * Lines up the square icon-only buttons in a `Row`, separated by `DSSpacer.W16`.
 */
@Preview
@Composable
private fun DSCircleBorderSocialMediaPreview() {
    DesignSystemTheme {
        Row {
            DSCircleBorderButton(icon = R.drawable.ic_facebook) {}
            DSSpacer.W16
            DSCircleBorderButton(icon = R.drawable.ic_isntagram) {}
            DSSpacer.W16
            DSCircleBorderButton(icon = R.drawable.ic_linkedin) {}
            DSSpacer.W16
            DSCircleBorderButton(icon = R.drawable.ic_twitter) {}
            DSSpacer.W16
            DSCircleBorderButton(icon = R.drawable.ic_youtube) {}
        }
    }
}

/**
 * Exercises the `AnnotatedString` overload with no spans.
 */
@Preview
@Composable
private fun DSBorderBoldTextPreview() {
    DesignSystemTheme {
        DSBorderButton(
            text = buildAnnotatedString { append("Vezi mai multe") },
            modifier = Modifier,
        ) { }
    }
}

/**
 * Exercises the plain `String` overload, which wraps the text itself.
 */
@Preview
@Composable
private fun DSBorderBoldTwoTextPreview() {
    DesignSystemTheme {
        DSBorderButton(
            text = "Detalii complete",
            modifier = Modifier,
        ) { }
    }
}

/**
 * The span's error color and `ExtraBold` weight override `Text`'s color and `FontWeight.Normal`
 * for the first phrase only; " hotelului" falls back to the `Text`-level style.
 */
@Preview
@Composable
private fun DSBorderAnnotatedButtonPreview() {
    DesignSystemTheme {
        DSBorderButton(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = DesignSystemTheme.colors.error,
                        fontWeight = FontWeight.ExtraBold
                    )
                ) {
                    append("Descarcă ghidul")
                }
                append(" hotelului")
            },
            modifier = Modifier,
        ) { }
    }
}
