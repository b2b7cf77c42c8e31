/*
 * Compose text helpers that lay out a label beside a small trailing image, a leading icon before
 * an uppercased label, or a text with one matching substring span-styled. Each string-resource
 * overload resolves its id through label and passes the result to its String overload, which does
 * all the layout. The highlight variant caches its AnnotatedString and falls back to unstyled text
 * when the substring is absent.
 */
package com.fenleren.hotels.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_rusty_red
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import com.fenleren.hotels.labels.presentation.label

/**
 * This resource-id entry point gives the modifier a default while the String overload requires
 * one, so calls without a modifier must go through this overload.
 */
@Composable
fun TextWithImage(@StringRes labelId: Int, @DrawableRes image: Int, modifier: Modifier = Modifier) {
    TextWithImage(label(labelId), image, modifier)
}

@Composable
fun TextWithImage(text: String, @DrawableRes image: Int, modifier: Modifier) {
    // Start arrangement packs text and image at the left, and vertical centering lines the 14dp
    // image up with the text.
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, style = RadissonHotelTheme.typography.subtitle3.medium.rustyRed)
        // A null content description lets accessibility services treat the image as decorative, so
        // the text alone carries the meaning.
        Image(painterResource(image), null, Modifier.size(14.dp, 14.dp))
    }
}

/**
 * By default the matched subtext is drawn rusty red and bold, overriding only those span
 * attributes on top of style.
 */
@Composable
fun TextAndSubText(
    text: String, @StringRes subTextId: Int, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true, overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(color = color_rusty_red, fontWeight = FontWeight.Bold)
) {
    TextAndSubText(
        text, label(subTextId), modifier, style, softWrap, overflow, maxLines, subTextStyle
    )
}

@Composable
fun TextAndSubText(
    text: String, subText: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true, overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(color = color_rusty_red, fontWeight = FontWeight.Bold)
) {
    // Cached per text, subText and subTextStyle, so a change to any of them rebuilds the styled
    // string.
    val annotatedText = remember(text, subText, subTextStyle) {
        // Highlighting happens only when subText occurs in text; e.g. text "Save 20% now" with
        // subText "20%" gets the span, while subText "30%" falls to the plain branch.
        if (text.contains(subText)) {
            getAnnotatedString(text, subText, subTextStyle)
        } else {
            // Wrapping the plain text keeps both branches returning an AnnotatedString for the
            // same Text call.
            buildAnnotatedString { append(text) }
        }
    }
    Text(
        annotatedText, modifier, style = style, softWrap = softWrap, overflow = overflow, maxLines = maxLines
    )
}

@Composable
fun TextWithIcon(@StringRes labelId: Int, @DrawableRes icon: Int, modifier: Modifier = Modifier) {
    TextWithIcon(label(labelId), icon, modifier)
}

@Composable
fun TextWithIcon(text: String, @DrawableRes icon: Int, modifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The leading icon is a fixed 24dp square, larger than the 14dp trailing image used by
        // TextWithImage.
        Image(painterResource(icon), null, Modifier.size(24.dp))
        Spacer(4.dp)
        // Kotlin's uppercase() uses the root locale, so the capitals do not change with the device
        // language.
        Text(text = text.uppercase(), style = RadissonHotelTheme.typography.subtitle3.loyaltyVip.bold)
    }
}
