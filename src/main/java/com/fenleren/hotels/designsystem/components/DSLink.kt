/*
 * Draws design-system links as composables: a single tappable uppercase label with an optional
 * trailing icon, and body text in which one substring or several annotated spans can be tapped.
 * Each public DSLink overload turns a label id or a string into display text, maps its type and
 * padding choices to a color and padding, and ends in the private DSLink. The DSLinkInText
 * overloads resolve label ids until they reach the String/String version, which builds a cached
 * AnnotatedString. At tap time, the click handler checks for a "url" annotation at the tapped
 * character offset to choose between the substring callback and the whole-text callback.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.applyRtl
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.noRippleClickable
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.getAnnotatedStringClickable
import com.fenleren.hotels.labels.presentation.label

/**
 * Entry point for resource labels. Because args is a vararg placed before url, type and the rest,
 * any of those later arguments must be passed by name, while onClick can still go as a trailing
 * lambda.
 */
@Composable
fun DSLink(
    @IdRes labelId: Int,
    modifier: Modifier = Modifier,
    vararg args: Any = arrayOf(),
    url: String? = null,
    type: DSLinkType = DSLinkType.LINK_DEFAULT,
    paddingType: DSLinkPaddingType = DSLinkPaddingType.LINK_WITHOUT_PADDING,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    onClick: (String?) -> Unit
) {

    // The spread operator passes each element of args to label as its own format argument.
    DSLink(
        label(labelId, *args),
        modifier,
        url,
        type,
        paddingType,
        enabled,
        icon,
        onClick
    )
}

/**
 * Turns the enum choices into concrete values, then hands off to the private DSLink.
 */
@Composable
fun DSLink(
    text: String,
    modifier: Modifier = Modifier,
    url: String? = null,
    type: DSLinkType = DSLinkType.LINK_DEFAULT,
    paddingType: DSLinkPaddingType = DSLinkPaddingType.LINK_WITHOUT_PADDING,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    onClick: (String?) -> Unit
) {

    // An icon id becomes a composable slot that draws the icon, and a null id becomes a null slot;
    // the private DSLink relies on that null to leave out the icon and its gap.
    DSLink(
        text = text,
        modifier = modifier,
        url = url,
        color = type.color(),
        padding = paddingType.padding()
        , enabled = enabled
        , contentRight = if (icon != null) {
            {
                // The icon uses the same color as the text, so it dims along with the text through
                // the row's alpha when the link is disabled.
                Icon(
                    painter = painterResource(icon),
                    "", Modifier.size(16.dp).applyRtl(), tint = type.color()
                )
            }
        } else null
        ,
        onClick = onClick
    )
}

/**
 * Resolves both label ids and passes every other argument through unchanged to the String/String
 * overload.
 */
@Composable
fun DSLinkInText(
    @IdRes labelId: Int,
    @IdRes subTextLabelId: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = DesignSystemTheme.typography.body,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    ),
    onFullTextClicked: () -> Unit = {},
    onSubTextClick: (textClicked: String) -> Unit
) {
    DSLinkInText(
        label(labelId),
        label(subTextLabelId),
        modifier,
        style,
        softWrap,
        overflow,
        maxLines,
        subTextStyle,
        onFullTextClicked,
        onSubTextClick
    )
}

/**
 * Used when the full text is already a string but the tappable part still comes from a label id.
 */
@Composable
fun DSLinkInText(
    text: String,
    @IdRes subTextLabelId: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = DesignSystemTheme.typography.body,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    ),
    onFullTextClicked: () -> Unit = {},
    onSubTextClick: (textClicked: String) -> Unit
) {
    DSLinkInText(
        text,
        label(subTextLabelId),
        modifier,
        style,
        softWrap,
        overflow,
        maxLines,
        subTextStyle,
        onFullTextClicked,
        onSubTextClick
    )
}

/**
 * The tappable part is found by substring match, so subText must appear in text exactly as
 * written.
 */
@Composable
fun DSLinkInText(
    text: String,
    subText: String,
    modifier: Modifier = Modifier,
    style: TextStyle = DesignSystemTheme.typography.body,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    ),
    onFullTextClicked: () -> Unit = {},
    onSubTextClick: (textClicked: String) -> Unit
) {

    // The cached string is rebuilt only when text, subText or subTextStyle change.
    val annotatedString = remember(text, subText, subTextStyle) {
        // The match is case-sensitive. With text "Read the terms" and subText "terms", the
        // annotated version is built; with subText "Terms", no match is found and the plain branch
        // is taken.
        if (text.contains(subText))
            text.getAnnotatedStringClickable(subText, subTextStyle)
        else {
            // Without a match the string carries no annotations, so every tap falls through to
            // onFullTextClicked.
            AnnotatedString.Builder().apply {
                append(text)
            }.toAnnotatedString()
        }
    }

    // ClickableText reports the character offset of each tap, and that offset is used to look up
    // annotations.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                "url",
                offset,
                offset
            ).firstOrNull()?.run {
                // The callback gets the subText value itself, not the annotation's item.
                onSubTextClick(subText)
            } ?: run {
                // Runs when no "url" annotation covers the tapped offset, including taps on the
                // ordinary part of the text.
                onFullTextClicked()
            }

        }
    )
}

/**
 * The caller builds the annotated string. Each "url" annotation's item must be a decimal index
 * into onSubTextClicks: item "1" calls the second lambda. Taps outside every annotation go to
 * onFullTextClicked.
 */
@Composable
fun DSLinkInText(
    annotatedString: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = DesignSystemTheme.typography.body,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onFullTextClicked: () -> Unit = {},
    onSubTextClicks: List<() -> Unit>
) {

    ClickableText(text = annotatedString,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                "url",
                offset,
                offset
            ).firstOrNull()?.run {
                // The annotation item holds the index of the handler to call
                onSubTextClicks[item.toInt()]()
            } ?: run {
                // Reached only when no "url" annotation lies at the offset, because the indexed
                // handler returns Unit, which is non-null and stops the elvis operator.
                onFullTextClicked()
            }

        }
    )
}

/**
 * Shared renderer for both public DSLink overloads. A disabled link is drawn at half opacity and
 * its click modifier is given enabled = false.
 */
@Composable
private fun DSLink(
    text: String,
    modifier: Modifier,
    url: String?,
    color: Color,
    padding: PaddingValues,
    enabled: Boolean,
    contentRight: (@Composable () -> Unit)?,
    onClick: (String?) -> Unit
) {
    // The caller's modifier is outermost. Because padding comes before the click modifier, the
    // click handling gets only the area inside the padding.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1.0f else 0.5f)
            .padding(padding)
            .noRippleClickable(enabled) {
                // The url is forwarded as it is, and is null unless the caller set one.
                onClick(url)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // uppercase() uses invariant-locale rules. The label stays on one line and is clipped, not
        // ellipsized.
        Text(
            text.uppercase(),
            color = color,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = DesignSystemTheme.typography.link.bold
        )
        // The public overload passes a non-null contentRight only when an icon is given, so the
        // 4.dp gap is added only then.
        contentRight?.run {
            Spacer(4.dp)
            invoke()
        }
    }
}

/**
 * Used as an expression, this when has to cover every DSLinkType. A new enum constant therefore
 * needs a branch here before the code compiles.
 */
@Composable
private fun DSLinkType.color(): Color = when (this) {
    DSLinkType.LINK_DEFAULT -> DesignSystemTheme.colors.onSurface
    DSLinkType.LINK_DARK -> DesignSystemTheme.colors.onBackgroundDark

}

/**
 * Maps the padding choice to PaddingValues. LINK_WITH_PADDING uses the horizontal/vertical
 * constructor, giving 57.dp left and right and 15.dp top and bottom.
 */
@Composable
private fun DSLinkPaddingType.padding(): PaddingValues = when (this) {
    DSLinkPaddingType.LINK_WITHOUT_PADDING -> PaddingValues(0.dp)
    DSLinkPaddingType.LINK_WITH_PADDING -> PaddingValues(57.dp, 15.dp)
}

/**
 * Preview of the default-color links: plain, padded, disabled, with url and icon, with icon only,
 * and disabled with icon.
 */
@Preview
@Composable
private fun DSLinkWithAreaPreview() {
    DesignSystemTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The trailing lambda is onClick, left as a no-op in the previews.
            DSLink("Link") {

            }
            DSLink("Link", modifier = Modifier.fillMaxWidth(), paddingType = DSLinkPaddingType.LINK_WITH_PADDING) {

            }
            DSLink("Link", enabled = false, modifier = Modifier.fillMaxWidth()) {

            }
            DSLink("Link", url = "https://www.google.com", modifier = Modifier.fillMaxWidth(), icon = R.drawable.ic_plus) {

            }
            DSLink("Link", icon = R.drawable.ic_plus) {

            }
            DSLink("Link", icon = R.drawable.ic_plus, enabled = false) {

            }
        }
    }
}

/**
 * Dark-type links are shown on the theme background so their color can be compared against it.
 */
@Preview
@Composable
private fun DSLinkDarkWithAreaPreview() {
    DesignSystemTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(DesignSystemTheme.colors.background)
        ) {
            DSLink("Link", type = DSLinkType.LINK_DARK) {

            }
            DSLink("Link", enabled = false, type = DSLinkType.LINK_DARK, modifier = Modifier.fillMaxWidth()) {

            }
            DSLink(
                "Link",
                modifier = Modifier.fillMaxWidth(),
                type = DSLinkType.LINK_DARK,
                icon = R.drawable.ic_plus,
                url = "https://www.google.com"
            ) {

            }
            DSLink(
                "Link",
                enabled = false,
                type = DSLinkType.LINK_DARK,
                icon = R.drawable.ic_plus
            ) {

            }
        }
    }
}

/**
 * Exercises the label-id overload together with padded layout.
 */
@Preview
@Composable
private fun DSLinkWithPaddingPreview() {
    DesignSystemTheme {
        DSLink(
            R.string.test_default_label,
            modifier = Modifier.fillMaxWidth(),
            paddingType = DSLinkPaddingType.LINK_WITH_PADDING
        ) {

        }
    }
}

/**
 * Label-id overload with an icon and the default zero padding.
 */
@Preview
@Composable
private fun DSLinkWithoutPaddingPreview() {
    DesignSystemTheme {
        DSLink(R.string.test_default_label, icon = R.drawable.ic_plus) {

        }
    }
}

/**
 * Uses the default sub-text style, an underlined span at normal weight.
 */
@Preview
@Composable
private fun DSLinkInTextPreview() {
    DesignSystemTheme {
        DSLinkInText(R.string.test_default_label, R.string.test_default_sub_label) {

        }
    }
}

/**
 * The white body style colors the whole string, while the sub-text span keeps its own style from
 * the default SpanStyle.
 */
@Preview
@Composable
private fun DSLinkInTextDarkPreview() {
    DesignSystemTheme {
        DSLinkInText(
            R.string.test_default_label,
            R.string.test_default_sub_label,
            style = DesignSystemTheme.typography.body.copy(color = DesignSystemTheme.colors.white)
        ) {

        }
    }
}
