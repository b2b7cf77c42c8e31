/*
 * Design-system text pieces for Compose: a caption stacked over a bold value, a sentence that
 * opens with a bold prefix, and a sentence led by an inline slot and a bold success-coloured
 * label. PairText and IconText each build an AnnotatedString from span styles and pass it to the
 * Material Text. IconText links its slot to the inline content map through the shared
 * ANNOTATED_ICON_REF key.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

import androidx.compose.material.Text as MaterialText

/**
 * The key passed to appendInlineContent must equal the key in the inlineContent map, or the slot
 * gets no content.
 */
private const val ANNOTATED_ICON_REF = "annotatedIconRef"

@Composable
fun VerticalPairText(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // Stacks the title above the value, both aligned to the top start.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = DesignSystemTheme.typography.caption.gunmetal
        )
        Text(
            text = value,
            style = DesignSystemTheme.typography.body.bold
        )
    }
}

@Composable
fun PairText(
    boldText: String,
    style: TextStyle,
    text: String,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier,
    isBold: Boolean = false,
) {
    // The bold span covers only boldText and the rest follows after one space, so "Total" and "40"
    // render as "Total 40" with only "Total" bold.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(boldText)
        }
        append(" $text")
    }
    // A null textAlign leaves alignment to the passed style.
    MaterialText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        textAlign = textAlign,
    )
}

@Composable
fun IconText(
    @StringRes label: Int,
    @StringRes boldLabel: Int,
    @DrawableRes icon: Int,
    style: TextStyle = DesignSystemTheme.typography.body,
    color: Color = DesignSystemTheme.colors.onBackground,
    contentColor: Color = DesignSystemTheme.colors.onBackground,
) {
    val annotatedString = buildAnnotatedString {
        // The slot marker comes first, so the slot sits before the bold label.
        appendInlineContent(ANNOTATED_ICON_REF)
        // The theme success colour overrides the color argument for this span only.
        withStyle(
            style = SpanStyle(
                color = DesignSystemTheme.colors.success,
                fontWeight = FontWeight.Bold
            )
        ) {
           append(label(boldLabel))
        }
        // Two spaces separate the bold label from the plain label.
        append("  ")
        append(label(label))
    }

    MaterialText(
        text = annotatedString,
        inlineContent = mapOf(ANNOTATED_ICON_REF to
                InlineTextContent(
                    Placeholder(
                        width = 24.sp,
                        height = 20.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                    )
                ) {
                }),
        color = color,
        style = style
    )
}

@Preview
@Composable
fun TextPreview() = DesignSystemTheme {

}

@Preview
@Composable
fun PairTextPreview() = DesignSystemTheme {

}

@Preview
@Composable
fun VerticalPairTextPreview() = DesignSystemTheme {

}
